/*
 * Routes Kawa procedure calls to the splash form's runtime methods by numeric selector. Each arity
 * has a pair of methods. A matchN method checks the arguments, stores them and the procedure in
 * the CallContext, and records the argument count in pc; it returns 0 on success or a negative
 * code. An applyN method switches on the same selector, casts the arguments and calls into $main
 * or a static lambda on splash. Void results come back as Values.empty and boolean results as
 * Boolean.TRUE or Boolean.FALSE; any selector not handled at an arity falls through to ModuleBody.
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
 * One frame object serves every selector from 1 to 29. The selector stored in each ModuleMethod
 * alone decides which case runs, so a selector number must stay paired with the same target in
 * both the match and apply method of its arity.
 */
public class splash$frame extends ModuleBody {
    /**
     * The form instance that every non-static case delegates to. If it is still null when an
     * instance selector is applied, the call throws NullPointerException; only the static lambda
     * cases in apply0 work without it.
     */
    splash $main;
    
    /**
     * Handles the one-argument selectors 1, 2, 4, 6, 11, 12 and 13. Calls to void form methods
     * return Values.empty, so the Scheme side always receives a value.
     */
    public Object apply1(final ModuleMethod moduleMethod, final Object o) throws Throwable {
        switch (moduleMethod.selector) {
            case 1: {
                return this.$main.getSimpleName(o);
            }
            case 2: {
                this.$main.androidLogForm(o);
                return Values.empty;
            }
            // The cast failure is rethrown as WrongType naming the Scheme procedure and argument
            // position 1. The error then reports the Scheme-level name rather than a bare
            // ClassCastException.
            case 4: {
                Symbol symbol;
                try {
                    symbol = (Symbol)o;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "lookup-in-form-environment", 1, o);
                }
                return this.$main.lookupInFormEnvironment(symbol);
            }
            case 6: {
                Symbol symbol;
                try {
                    symbol = (Symbol)o;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "is-bound-in-form-environment", 1, o);
                }
                // The primitive boolean is boxed to the shared Boolean constants, because apply
                // must return an Object.
                return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 11: {
                this.$main.addToFormDoAfterCreation(o);
                return Values.empty;
            }
            case 12: {
                this.$main.sendError(o);
                return Values.empty;
            }
            case 13: {
                this.$main.processException(o);
                return Values.empty;
            }
            // Any selector not listed, including the two-, four- and zero-argument ones, goes to
            // ModuleBody's handling for a one-argument call.
            default: {
                return super.apply1(moduleMethod, o);
            }
        }
    }
    
    /**
     * Checks one-argument calls before apply1 runs. On success it saves the argument in value1,
     * the procedure in proc and the count 1 in pc, and returns 0. On a type mismatch it returns a
     * nonzero code and leaves proc and pc unset.
     */
    public int match1(final ModuleMethod moduleMethod, final Object value1, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1: {
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 2: {
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 4: {
                // Only selectors 4, 6 and 13 test the argument type here; the other one-argument
                // selectors accept any object. The returned code identifies argument position 1 as
                // the mismatched one.
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 6: {
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 11: {
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 12: {
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 13: {
                // This guard tests for a splash instance, whereas apply1 passes the argument to
                // processException without any cast.
                if (!(value1 instanceof splash)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            default: {
                return super.match1(moduleMethod, value1, callContext);
            }
        }
    }
    
    /**
     * Handles the two-argument selectors 3, 4, 7, 8, 10 and 16. Selector 4 also appears in apply1,
     * so lookup-in-form-environment can be called with one or two arguments. Only the first
     * argument is cast, to Symbol, where needed; the second is always passed through uncast.
     */
    public Object apply2(final ModuleMethod moduleMethod, final Object o, final Object o2) throws Throwable {
        switch (moduleMethod.selector) {
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol)o;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "add-to-form-environment", 1, o);
                }
                this.$main.addToFormEnvironment(symbol, o2);
                return Values.empty;
            }
            // This is the two-argument form of the lookup. o2 is handed to lookupInFormEnvironment
            // as its second parameter, unlike the one-argument case at selector 4 in apply1.
            case 4: {
                Symbol symbol;
                try {
                    symbol = (Symbol)o;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "lookup-in-form-environment", 1, o);
                }
                return this.$main.lookupInFormEnvironment(symbol, o2);
            }
            case 7: {
                Symbol symbol;
                try {
                    symbol = (Symbol)o;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "add-to-global-var-environment", 1, o);
                }
                this.$main.addToGlobalVarEnvironment(symbol, o2);
                return Values.empty;
            }
            case 8: {
                this.$main.addToEvents(o, o2);
                return Values.empty;
            }
            case 10: {
                this.$main.addToGlobalVars(o, o2);
                return Values.empty;
            }
            // lookupHandler's result is returned as is, with no boxing or conversion.
            case 16: {
                return this.$main.lookupHandler(o, o2);
            }
            default: {
                return super.apply2(moduleMethod, o, o2);
            }
        }
    }
    
    /**
     * Stores both arguments, the procedure and the count 2 in pc. Selectors 3, 4 and 7 first
     * require a Symbol as the first argument, matching the casts in apply2. The other selectors
     * accept any pair.
     */
    public int match2(final ModuleMethod moduleMethod, final Object value1, final Object value2, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 3: {
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                // pc holds the number of values saved in the context: 2 here, 1 in match1, 4 in
                // match4 and 0 in match0.
                callContext.pc = 2;
                return 0;
            }
            case 4: {
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 7: {
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 8: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 10: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 16: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            default: {
                return super.match2(moduleMethod, value1, value2, callContext);
            }
        }
    }
    
    /**
     * Handles the four-argument selectors 9, 14 and 15. Selector 9 passes all four arguments
     * through uncast. Selectors 14 and 15 cast each argument in turn, so the first failing cast
     * decides which position WrongType reports. For example, a good Component paired with a
     * non-String event name in selector 14 reports position 2.
     */
    public Object apply4(final ModuleMethod moduleMethod, final Object o, final Object o2, final Object o3, final Object o4) throws Throwable {
        switch (moduleMethod.selector) {
            case 9: {
                this.$main.addToComponents(o, o2, o3, o4);
                return Values.empty;
            }
            // Expects a Component, a component name, an event name and an Object array of event
            // arguments, in that order.
            case 14: {
                Component component;
                try {
                    component = (Component)o;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "dispatchEvent", 1, o);
                }
                String componentName;
                try {
                    componentName = (String)o2;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "dispatchEvent", 2, o2);
                }
                String eventName;
                try {
                    eventName = (String)o3;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "dispatchEvent", 3, o3);
                }
                Object[] args;
                try {
                    args = (Object[])o4;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "dispatchEvent", 4, o4);
                }
                // Returns the boolean outcome of dispatchEvent as a Scheme boolean. Selector 15
                // instead discards its call's result and returns Values.empty.
                return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            // The third argument is never cast. It becomes a boolean only through the comparison
            // below, so any value other than Boolean.FALSE, including null, yields true.
            case 15: {
                Component component;
                try {
                    component = (Component)o;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "dispatchGenericEvent", 1, o);
                }
                String eventName;
                try {
                    eventName = (String)o2;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "dispatchGenericEvent", 2, o2);
                }
                // Scheme truthiness: anything but #f counts as true
                final boolean notAlreadyHandled = o3 != Boolean.FALSE;
                Object[] args;
                try {
                    args = (Object[])o4;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "dispatchGenericEvent", 4, o4);
                }
                // The converted flag is passed between the event name and the argument array,
                // following dispatchGenericEvent's parameter order.
                this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                return Values.empty;
            }
            default: {
                return super.apply4(moduleMethod, o, o2, o3, o4);
            }
        }
    }
    
    /**
     * Selector 9 accepts any four values. Selectors 14 and 15 test the arguments in order and stop
     * at the first mismatch. Each position has its own code, from -786431 for the first up to
     * -786428 for the fourth, so the caller can tell which argument failed.
     */
    public int match4(final ModuleMethod moduleMethod, final Object value1, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 9: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            // Each value is stored in the context right after its check passes. A later failure
            // can therefore leave earlier slots filled while proc and pc stay unset.
            case 14: {
                if (!(value1 instanceof splash)) {
                    return -786431;
                }
                callContext.value1 = value1;
                // The types tested here are splash, Component, String and String for the four
                // positions. These differ from the Component, String, String and Object array that
                // apply4 casts for selector 14.
                if (!(value2 instanceof Component)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                if (!(value4 instanceof String)) {
                    return -786428;
                }
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            case 15: {
                if (!(value1 instanceof splash)) {
                    return -786431;
                }
                callContext.value1 = value1;
                if (!(value2 instanceof Component)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                // Selector 15 checks only the first three positions; the fourth is stored without
                // any type test.
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            default: {
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
            }
        }
    }
    
    /**
     * Handles the zero-argument selectors 17 to 29. All of them call static lambda methods on
     * splash, except 18, which runs $define on the $main instance. The lambda results are returned
     * unchanged.
     */
    public Object apply0(final ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 17: {
                return splash.lambda2();
            }
            // $define is the only zero-argument case that depends on $main being set. It returns
            // Values.empty because the call has no result.
            case 18: {
                this.$main.$define();
                return Values.empty;
            }
            case 19: {
                return splash.lambda3();
            }
            case 20: {
                return splash.lambda4();
            }
            case 21: {
                return splash.lambda5();
            }
            case 22: {
                return splash.lambda6();
            }
            case 23: {
                return splash.lambda7();
            }
            case 24: {
                return splash.lambda8();
            }
            case 25: {
                return splash.lambda9();
            }
            case 26: {
                return splash.lambda10();
            }
            case 27: {
                return splash.lambda11();
            }
            case 28: {
                return splash.lambda12();
            }
            case 29: {
                return splash.lambda13();
            }
            default: {
                return super.apply0(moduleMethod);
            }
        }
    }
    
    /**
     * Every zero-argument selector is accepted unconditionally. Only the procedure and a pc of 0
     * are recorded, since there are no values to store.
     */
    public int match0(final ModuleMethod moduleMethod, final CallContext callContext) {
        switch (moduleMethod.selector) {
            case 17: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 18: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 19: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 20: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 21: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 22: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 23: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 24: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 25: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 26: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 27: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 28: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 29: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            // Selectors outside 17 to 29 fall back to ModuleBody for zero-argument matching.
            default: {
                return super.match0(moduleMethod, callContext);
            }
        }
    }
}
