/*
 * Builds a view state from a value and a boolean flag. invoke stores both arguments in a fresh
 * instance bound to the given continuation, then runs invokeSuspend, which returns without
 * suspending. A true flag gives NoValue.INSTANCE; a false flag wraps the value in a new WithValue.
 */
package state;

import app.db.tasks.SharedHelpers;

import types.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import app.coroutines.LambdaWithArityImpl;

import functions.TriFunction;

import viewstate.NoValue;
import viewstate.WithValue;

public final class BooleanStateTransform extends LambdaWithArityImpl implements TriFunction {
   public Object value;
   public boolean enabled;

   public BooleanStateTransform(int arity, Continuation var1) {
      super(arity, var1);
   }

   @Override
   public final Object invoke(Object var1, Object var2, Object var3) {
      // var2 is unboxed here; a null second argument throws NullPointerException and any
      // non-Boolean throws ClassCastException.
      boolean enabledValue = (Boolean) var2;
      Continuation continuation = (Continuation) var3;
      BooleanStateTransform transform = new BooleanStateTransform(3, continuation);
      transform.value = var1;
      transform.enabled = enabledValue;
      return transform.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      CoroutineSingletons var2 = CoroutineSingletons.COROUTINE_SUSPENDED;
      SharedHelpers.throwIfFailed(var1);
      Object var3 = this.value;
      // For example, ("a", true) gives NoValue, while ("a", false) gives WithValue holding "a".
      return this.enabled ? NoValue.INSTANCE : new WithValue(var3);
   }
}
