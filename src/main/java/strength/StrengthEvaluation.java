package strength;

import app.db.tasks.SharedHelpers;

import passgen.GeneratorSettings;

import types.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import app.di.ProviderFactory;

import app.coroutines.LambdaWithArityImpl;

import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel;

import estimator.MatchComparator;
import estimator.StrengthEstimator;

import evaluator.StrengthEvaluator;

import matches.BaseMatch;
import matches.BruteForceMatch;
import matches.Match;

import matching.Matcher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function2;

import scope.CoroutineScope;

/**
 * Coroutine body that rates a password by summing the entropy of a non-overlapping set of matches
 * that spells out the password.
 */
public final class StrengthEvaluation extends LambdaWithArityImpl implements Function2 {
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
      SharedHelpers.throwIfFailed(result);
      StrengthEstimator estimator = (StrengthEstimator) ((ProviderFactory) this.this$0.estimatorProvider).get();
      GeneratorSettings settings = estimator.settings;
      Integer maxLength = settings.maxLength;
      String password = this.$password;
      // Input is cut to maxLength characters; a password of exactly maxLength is left unchanged.
      if (maxLength.compareTo(Integer.valueOf(password.length())) <= 0) {
         password = password.substring(0, settings.maxLength.intValue());
      }

      ArrayList matches = new ArrayList<>();
      for (Matcher matcher : (ArrayList<Matcher>) settings.matchers) {
         matches.addAll(matcher.match(settings, password));
      }

      // Of two matches over the same span, drop the one with more entropy per character
      HashSet redundant = new HashSet<>();
      for (Match match : (ArrayList<Match>) matches) {
         for (Match other : (ArrayList<Match>) matches) {
            BaseMatch current = (BaseMatch) match;
            int startIndex = current.startIndex;
            BaseMatch candidate = (BaseMatch) other;
            // The strict comparison keeps a match from ever dropping itself, and when two
            // same-span matches tie, both are kept.
            if (startIndex == candidate.startIndex && current.endIndex == candidate.endIndex
                  && Math.max(0.0, current.entropy) / current.token.length() > Math.max(0.0, candidate.entropy) / candidate.token.length()) {
               redundant.add(match);
               break;
            }
         }
      }
      matches.removeAll(redundant);

      // One brute-force match per character, with entropy from the size of its character class
      HashMap bruteForceByIndex = new HashMap<>();
      for (int index = 0; index < password.length(); index++) {
         Integer key = index;
         char character = password.charAt(index);
         String token = Character.toString(character);
         BaseMatch bruteForce = new BruteForceMatch(token, index, index);
         boolean digit = false;
         boolean upper = false;
         boolean lower = false;
         boolean symbol = false;
         boolean unicode = false;
         // Each character gets a cardinality from its class: digit 10, upper 26, lower 26, other
         // ASCII up to 0x7F (control characters included) 33, anything else 100.
         if ('0' <= character && character <= '9') {
            digit = true;
         } else if ('A' <= character && character <= 'Z') {
            upper = true;
         } else if ('a' <= character && character <= 'z') {
            lower = true;
         } else if (character <= '\u007f') {
            symbol = true;
         } else {
            unicode = true;
         }
         int cardinality = 0;
         if (digit) {
            cardinality += 10;
         }
         if (upper) {
            cardinality += 26;
         }
         if (lower) {
            cardinality += 26;
         }
         if (symbol) {
            cardinality += 33;
         }
         if (unicode) {
            cardinality += 100;
         }
         // The token is always one character, so the entropy is log2 of the cardinality: 'a' gives
         // log2(26), about 4.70 bits.
         bruteForce.entropy = Math.max(0.0, BaseMatch.log2(token.length() * cardinality));
         bruteForceByIndex.put(key, bruteForce);
      }

      // For each end position keep the match with the least entropy per character
      int length = password.length();
      Match[] bestEndingAt = new Match[length];
      ArrayList greedy = new ArrayList<>();
      List chosen = greedy;
      for (int end = 0; end < length; end++) {
         for (Match match : (ArrayList<Match>) matches) {
            BaseMatch current = (BaseMatch) match;
            if (current.endIndex == end) {
               Match best = bestEndingAt[end];
               // A later match replaces the current best only when its entropy per character is
               // strictly lower, so the first of equal matches stays.
               if (best != null && !(Math.max(0.0, ((BaseMatch) best).entropy) / ((BaseMatch) bestEndingAt[end]).token.length()
                     > Math.max(0.0, current.entropy) / current.token.length())) {
                  continue;
               }
               bestEndingAt[end] = match;
            }
         }
      }

      // Walk back from the end, taking the best match ending at each position or a single brute-force character
      int position = length - 1;
      // Every position is covered exactly once: a match jumps to just before its start, and a gap
      // takes a single brute-force character.
      while (position >= 0) {
         Match best = bestEndingAt[position];
         if (best != null) {
            greedy.add(best);
            position = ((BaseMatch) best).startIndex - 1;
         } else {
            greedy.add(bruteForceByIndex.get(Integer.valueOf(position)));
            position--;
         }
      }
      // Matches were collected right to left, so this reverse restores password order.
      Collections.reverse(chosen);

      int matchCount = matches.size();
      MatchComparator comparator = StrengthEstimator.matchComparator;
      findMatches: {
         if (matchCount != 0) {
            int coveredLength = 0;
            int longestMatch = 0;
            for (Match match : (ArrayList<Match>) greedy) {
               if (!(match instanceof BruteForceMatch)) {
                  BaseMatch current = (BaseMatch) match;
                  coveredLength += current.token.length();
                  String token = current.token;
                  if (token.length() > longestMatch) {
                     longestMatch = token.length();
                  }
               }
            }
            double covered = coveredLength;
            // Only search for the best combination when the matches cover enough of the password
            if (!(covered < password.length() * 0.5) && (!(covered < password.length() * 0.8) || !(password.length() * 0.25 > longestMatch))) {
               Collections.sort(matches, comparator);
               try {
                  chosen = estimator.findBestMatches(password, matches, bruteForceByIndex);
                  break findMatches;
               } catch (TimeoutException timeout) {
                  // On timeout the greedy list built above stays chosen.
                  break findMatches;
               }
            }
         }
         // When there are no matches or coverage is too low, the password is scored as brute force
         // only.
         greedy = new ArrayList<>();
         chosen = greedy;
         StrengthEstimator.addBruteForceMatches(password, greedy, bruteForceByIndex);
         Collections.sort(chosen, comparator);
      }

      StringBuilder builder = new StringBuilder();
      for (Match match : (List<Match>) chosen) {
         builder.append(((BaseMatch) match).token);
      }
      // The chosen tokens must concatenate back to the password in order, or the entropy sum would
      // be over the wrong spans.
      if (!password.equals(builder.toString())) {
         throw new IllegalStateException("There was an unexpected error and all of the matches put together do not equal the original password.");
      }

      double entropy = 0.0;
      for (Match match : (List<Match>) chosen) {
         entropy += Math.max(0.0, ((BaseMatch) match).entropy);
      }
      // With no chosen matches the entropy is 0, giving one guess and Insecure.
      double guesses = Math.pow(2.0, entropy);
      // BigDecimal.valueOf throws on infinity, so an overflowing guess count is clamped to
      // Double.MAX_VALUE.
      BigDecimal decimal = BigDecimal.valueOf(Double.valueOf(guesses).isInfinite() ? Double.MAX_VALUE : guesses)
            .setScale(0, RoundingMode.HALF_UP);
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
