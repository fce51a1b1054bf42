package strength;

import app.coroutines.LambdaWithArityImpl;

import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel;

import evaluator.StrengthEvaluator;

import java.math.BigDecimal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import me.gosimple.nbvcxz.Nbvcxz;

/**
 * Coroutine body that rates a password by the guess count that Nbvcxz estimates for it: the summed
 * entropy of a non-overlapping set of matches that spells out the password.
 */
public final class StrengthEvaluation extends LambdaWithArityImpl implements Function2<Object, Object, Object> {
   public final StrengthEvaluator this$0;
   public final String $password;

   public StrengthEvaluation(StrengthEvaluator var1, String var2, Continuation var3) {
      super(2, var3);
      this.this$0 = var1;
      this.$password = var2;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StrengthEvaluation(this.this$0, this.$password, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((StrengthEvaluation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Nbvcxz estimator = (Nbvcxz) this.this$0.estimatorProvider.get();
      // The library cuts the password to its configured maximum length, picks the non-overlapping
      // set of matches (brute force for uncovered characters) that spells out the password with the
      // least entropy, and turns the summed entropy into a guess count, 2^entropy rounded half up.
      BigDecimal decimal = estimator.estimate(this.$password).getGuesses();
      // Bands: under 1e3 Insecure, 1e6 VeryWeak, 1e8 Weak, 1e10 Moderate, otherwise Strong. Twenty
      // bits gives 1,048,576 guesses, which is Weak.
      if (decimal.compareTo(BigDecimal.valueOf(1000.0)) == -1) {
         return PasswordStrengthLevel.Insecure;
      } else if (decimal.compareTo(BigDecimal.valueOf(1E06)) == -1) {
         return PasswordStrengthLevel.VeryWeak;
      } else if (decimal.compareTo(BigDecimal.valueOf(1E08)) == -1) {
         return PasswordStrengthLevel.Weak;
      } else if (decimal.compareTo(BigDecimal.valueOf(1E10)) == -1) {
         return PasswordStrengthLevel.Moderate;
      }
      return PasswordStrengthLevel.Strong;
   }
}
