/*
 * Routes calls that the Kawa runtime makes on Course's ModuleMethod objects to Course methods,
 * choosing the target by the method's selector number. For each arity, the match method checks the
 * argument types. It then stores the arguments and the method in the CallContext and returns 0, or
 * returns a negative code to reject the call. The apply method of the same arity then casts the
 * arguments and calls either a method on $main or a static Course lambda. Any selector a switch
 * does not handle falls through to ModuleBody.
 */
package io.zaldatec.laskarsamim073.moody52;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * One frame serves every selector, so adding a procedure means adding a case with the same
 * selector to both the match and the apply method of its arity.
 */
public class Course$frame extends ModuleBody {
  /**
   * Course instance that receives every non-static call; while it is null, any selector that calls
   * through it throws a NullPointerException.
   */
  Course $main;

  /**
   * Handles one-argument selectors. Procedures with no useful result return Values.empty rather
   * than null. Selector 4 here is the one-argument form of the form-environment lookup, and apply2
   * handles its two-argument form.
   */
  @Override
  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    switch (proc.selector) {
      case 1: return $main.getSimpleName(arg1);
      case 2: $main.androidLogForm(arg1); return Values.empty;
      case 4: {
        Symbol symbol;
        try {
          // A failed cast is rethrown as a WrongType that carries the Scheme procedure name and
          // argument position 1, so the error names the Scheme call rather than a bare Java cast.
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return $main.lookupInFormEnvironment(symbol);
      }
      case 6: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
        }
        // The Java boolean is boxed to the shared Boolean constants, so the Scheme caller gets a
        // proper true or false value.
        return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 11: $main.addToFormDoAfterCreation(arg1); return Values.empty;
      case 12: $main.sendError(arg1); return Values.empty;
      case 13: $main.processException(arg1); return Values.empty;
      case 31: return $main.Web_Viewer1$ProgressChanged(arg1);
      case 36: return $main.Activity_Starter1$AfterActivity(arg1);
      default:
        // Unknown one-argument selector; ModuleBody decides what happens.
        return super.apply1(proc, arg1);
    }
  }

  /**
   * Binds a one-argument call without running it. Selectors that accept any object store it
   * directly, while selectors 4, 6 and 13 first test its type. ctx.pc records how many values were
   * stored, here 1.
   */
  @Override
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    switch (proc.selector) {
      case 1: {
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
        }
      case 2: {
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
        }
      case 4: {
          if (!(arg1 instanceof Symbol)) {
            // A negative return rejects the call before anything is stored in ctx. The code rises
            // by one with the argument position: -786431 marks the first argument, and match4 uses
            // -786430 for the second, and so on.
            return -786431;
          }
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
        }
      case 6: {
          if (!(arg1 instanceof Symbol)) {
            return -786431;
          }
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
        }
      case 11: {
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
        }
      case 12: {
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
        }
      // Selector 13 accepts only a Course as its argument.
      case 13: if (!(arg1 instanceof Course)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 31: {
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
        }
      case 36: {
          ctx.value1 = arg1;
          ctx.proc = proc;
          ctx.pc = 1;
          return 0;
        }
      default:
        return super.match1(proc, arg1, ctx);
    }
  }

  /**
   * Handles two-argument selectors. For selectors 3, 4 and 7 only the first argument is cast, to
   * Symbol, and the second is passed on as any object.
   */
  @Override
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    switch (proc.selector) {
      case 3: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        $main.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
      // Same lookup as selector 4 in apply1, but arg2 goes along as a second argument.
      case 4: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return $main.lookupInFormEnvironment(symbol, arg2);
      }
      case 7: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        $main.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      // Selectors 8, 10 and 16 pass both arguments uncast.
      case 8: $main.addToEvents(arg1, arg2); return Values.empty;
      case 10: $main.addToGlobalVars(arg1, arg2); return Values.empty;
      case 16: return $main.lookupHandler(arg1, arg2);
      default:
        return super.apply2(proc, arg1, arg2);
    }
  }

  /**
   * Binds two-argument calls, with ctx.pc set to 2. Only selectors 3, 4 and 7 can reject a call,
   * and only when the first argument is not a Symbol.
   */
  @Override
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    switch (proc.selector) {
      case 3: if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 4: if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 7: if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 8: ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 10: ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 16: ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      default:
        return super.match2(proc, arg1, arg2, ctx);
    }
  }

  /**
   * Handles four-argument selectors. Selector 9 passes all four values uncast, while selectors 14
   * and 15 cast their arguments and report a WrongType that names the failing position.
   */
  @Override
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    switch (proc.selector) {
      case 9: $main.addToComponents(arg1, arg2, arg3, arg4); return Values.empty;
      case 14: {
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String) arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String) arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // The boolean from dispatchEvent becomes Boolean.TRUE or Boolean.FALSE for the Scheme
        // caller.
        return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      // Selector 15 casts arg1, arg2 and arg4 but leaves arg3 uncast, because it is read as a
      // truth value further down.
      case 15: {
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try {
          eventName = (String) arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        // arg3 follows Scheme truthiness: anything other than Boolean.FALSE counts as true. So 0,
        // an empty string or null all pass true, and only Boolean.FALSE passes false.
        $main.dispatchGenericEvent(component, eventName, arg3 != Boolean.FALSE, args);
        return Values.empty;
      }
      default:
        return super.apply4(proc, arg1, arg2, arg3, arg4);
    }
  }

  /**
   * Binds four-argument calls, with ctx.pc set to 4. For selectors 14 and 15 each value is stored
   * in ctx before the next argument is tested, so a rejection part-way through leaves the earlier
   * values in ctx. The returned code identifies the first argument that failed.
   */
  @Override
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    switch (proc.selector) {
      case 9: ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      // The tests run in order: arg1 against Course, arg2 against Component, then arg3 and arg4
      // against String. For example, an arg3 that is not a String returns -786429 after value1 and
      // value2 are already set.
      case 14: if (!(arg1 instanceof Course)) {
          return -786431;
        }
        ctx.value1 = arg1;
        if (!(arg2 instanceof Component)) {
          return -786430;
        }
        ctx.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return -786429;
        }
        ctx.value3 = arg3;
        if (!(arg4 instanceof String)) {
          return -786428;
        }
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      case 15: if (!(arg1 instanceof Course)) {
          return -786431;
        }
        ctx.value1 = arg1;
        if (!(arg2 instanceof Component)) {
          return -786430;
        }
        ctx.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return -786429;
        }
        ctx.value3 = arg3;
        // For selector 15, arg4 is stored without a type test.
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      default:
        return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
    }
  }

  /**
   * Handles zero-argument selectors. Selectors 18, 21 and 22 call methods on $main, so they need
   * it set. All the others call static Course lambdas and run even while $main is null.
   */
  @Override
  public Object apply0(ModuleMethod proc) throws Throwable {
    switch (proc.selector) {
      case 17: return Course.lambda2();
      // $define has no result, so Values.empty is returned.
      case 18: $main.$define(); return Values.empty;
      case 19: return Course.lambda3();
      case 20: return Course.lambda4();
      case 21: return $main.Course$Initialize();
      case 22: return $main.Course$BackPressed();
      case 23: return Course.lambda5();
      case 24: return Course.lambda6();
      case 25: return Course.lambda7();
      case 26: return Course.lambda8();
      case 27: return Course.lambda9();
      case 28: return Course.lambda10();
      case 29: return Course.lambda11();
      case 30: return Course.lambda12();
      case 32: return Course.lambda13();
      case 33: return Course.lambda14();
      case 34: return Course.lambda15();
      case 35: return Course.lambda16();
      case 37: return Course.lambda17();
      case 38: return Course.lambda18();
      default:
        return super.apply0(proc);
    }
  }

  /**
   * Binds zero-argument calls. There is nothing to test or store, so each listed selector records
   * only the method, sets ctx.pc to 0 and succeeds.
   */
  @Override
  public int match0(ModuleMethod proc, CallContext ctx) {
    switch (proc.selector) {
      case 17: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 18: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 19: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 20: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 21: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 22: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 23: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 24: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 25: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 26: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 27: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 28: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 29: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 30: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 32: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 33: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 34: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 35: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 37: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      case 38: {
          ctx.proc = proc;
          ctx.pc = 0;
          return 0;
        }
      default:
        // Unlisted selectors go to ModuleBody, including 31 and 36, which take one argument and
        // are bound in match1.
        return super.match0(proc, ctx);
    }
  }
}
