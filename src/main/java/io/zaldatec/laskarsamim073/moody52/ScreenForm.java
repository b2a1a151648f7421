/*
 * Holds the form procedures that each screen's frame exposes. A screen registers events,
 * components, global variables and after-creation thunks into lists through the ModuleMethod
 * fields, whose calls pass the frame's argument type checks before they reach these members.
 * $define then walks the lists to create components, store values, run thunks and hook events, so
 * all registration must come before it. formEnvironment binds names to the screen, its components
 * and its handlers, and both dispatch methods find handlers there by composed names.
 */
package io.zaldatec.laskarsamim073.moody52;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form procedures that both screens share. A screen's frame routes selectors 1-16 and 18 to
 * these members; the screen's own code calls them through the ModuleMethods made here on its frame.
 */
public abstract class ScreenForm extends Form {
  final ModuleBody frame;
  final ModuleMethod getSimpleName;
  final ModuleMethod androidLogForm;
  final ModuleMethod addToFormEnvironment;
  final ModuleMethod lookupInFormEnvironment;
  final ModuleMethod isBoundInFormEnvironment;
  final ModuleMethod addToGlobalVarEnvironment;
  final ModuleMethod addToEvents;
  final ModuleMethod addToComponents;
  final ModuleMethod addToGlobalVars;
  final ModuleMethod addToFormDoAfterCreation;
  final ModuleMethod sendError;
  final ModuleMethod processException;
  final ModuleMethod dispatchEvent;
  final ModuleMethod dispatchGenericEvent;
  final ModuleMethod lookupHandler;
  final ModuleMethod define;

  /**
   * Unbound names read as Boolean.FALSE through lookupInFormEnvironment, and callers test for that
   * by identity. A name bound to Boolean.FALSE looks the same there and differs only for
   * isBoundInFormEnvironment.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>();
  final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /** (component name, event name) pairs. */
  final List<Object[]> events = new ArrayList<>();
  /** (container name, component type, component name, init thunk) tuples. */
  final List<Object[]> components = new ArrayList<>();
  /** (variable name, value thunk) pairs. */
  final List<Object[]> globalVars = new ArrayList<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();

  ScreenForm(ModuleBody frame) {
    this.frame = frame;
    getSimpleName = new ModuleMethod(frame, 1, "get-simple-name");
    androidLogForm = new ModuleMethod(frame, 2, "android-log-form");
    addToFormEnvironment = new ModuleMethod(frame, 3, "add-to-form-environment");
    // Selector 4 serves both the one- and the two-argument lookup, as FramesTest's apply1 and
    // apply2 calls show.
    lookupInFormEnvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment");
    isBoundInFormEnvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment");
    addToGlobalVarEnvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment");
    addToEvents = new ModuleMethod(frame, 8, "add-to-events");
    addToComponents = new ModuleMethod(frame, 9, "add-to-components");
    addToGlobalVars = new ModuleMethod(frame, 10, "add-to-global-vars");
    addToFormDoAfterCreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
    sendError = new ModuleMethod(frame, 12, "send-error");
    processException = new ModuleMethod(frame, 13, "process-exception");
    dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
    dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent");
    lookupHandler = new ModuleMethod(frame, 16, "lookup-handler");
    define = new ModuleMethod(frame, 18, "$define");
  }

  /** Registers the handler that selector runs on the frame for componentName's eventName. */
  void addEvent(int selector, String componentName, String eventName) throws Throwable {
    // For example, addEvent(21, "Course", "Initialize") binds the symbol Course$Initialize, the
    // same key that lookupHandler composes for that component and event.
    String handlerName = componentName + "$" + eventName;
    addToFormEnvironment.apply2(Symbol.valueOf(handlerName), new ModuleMethod(frame, selector, handlerName));
    addToEvents.apply2(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
  }

  /** Registers a component of this screen, with the init thunk that selector runs on the frame. */
  void addComponent(String type, String name, int selector) throws Throwable {
    // The container is always the screen's own class name, which $define binds to the screen
    // first, so every component sits directly on the screen.
    addToComponents.apply4(Symbol.valueOf(getClass().getSimpleName()), Symbol.valueOf(type), Symbol.valueOf(name),
        new ModuleMethod(frame, selector, name));
  }

  /** Registers the thunks that these selectors run on the frame after the components exist. */
  void addAfterCreation(int... selectors) throws Throwable {
    for (int selector : selectors) {
      addToFormDoAfterCreation.apply1(new ModuleMethod(frame, selector, "lambda"));
    }
  }

  public Object getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    Log.i(getClass().getSimpleName(), String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    events.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    components.add(new Object[] {containerName, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object varName, Object valueThunk) {
    globalVars.add(new Object[] {varName, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object error) {
    Log.e(getClass().getSimpleName(), String.valueOf(error));
  }

  /** Shows the error's message in an alert whose button ends the screen, and logs it. */
  public void processException(Object exception) {
    // The message comes from the Throwable when it has one, such as the ClassCastException naming
    // java.lang.Number in CourseTest. A Throwable with no message, or any other object, falls back
    // to its string form.
    String message = exception instanceof Throwable && ((Throwable) exception).getMessage() != null
        ? ((Throwable) exception).getMessage() : String.valueOf(exception);
    sendError(message);
    // Back presses and outside taps cannot dismiss the alert, so its End button, which finishes
    // the screen, is the only way out.
    new AlertDialog.Builder(this).setTitle("Error").setMessage(message).setCancelable(false)
        .setPositiveButton("End", (dialog, which) -> finish()).show();
  }

  @Override
  public void $define() {
    try {
      // Must come before the component loop. Each container is looked up by this name, and an
      // unbound name would yield Boolean.FALSE, which the Form constructor rejects.
      addToFormEnvironment.apply2(Symbol.valueOf(getClass().getSimpleName()), this);
      for (Object[] component : components) {
        Object container = lookupInFormEnvironment.apply1(component[0]);
        // A type such as WebViewer resolves to the runtime package's class of that name, which
        // must have a public constructor taking a Form.
        Object created = Class.forName(Form.class.getPackage().getName() + "." + component[1])
            .getConstructor(Form.class).newInstance(container);
        addToFormEnvironment.apply2(component[2], created);
        // The screen needs a public field named exactly like the component. Otherwise getField
        // throws, the remaining steps are skipped and the alert shows.
        getClass().getField(component[2].toString()).set(this, created);
      }
      for (Object[] globalVar : globalVars) {
        addToGlobalVarEnvironment.apply2(globalVar[0], ((ModuleMethod) globalVar[1]).apply0());
      }
      for (Object thunk : formDoAfterCreation) {
        ((ModuleMethod) thunk).apply0();
      }
      for (Object[] component : components) {
        ((ModuleMethod) component[3]).apply0();
      }
      // Events are hooked only after every thunk has run, so an exception earlier in $define
      // leaves them all unregistered.
      for (Object[] event : events) {
        registerEvent(event[0].toString(), event[1].toString());
      }
    } catch (Throwable e) {
      processException(e);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    try {
      // The event must come from the very object bound under componentName, compared by identity.
      // The screen under its own class name passes, while the screen sent as Web_Viewer1 gets
      // false.
      if (lookupInFormEnvironment.apply1(Symbol.valueOf(componentName)) != component) {
        return false;
      }
      Object handler = lookupHandler.apply2(componentName, eventName);
      if (handler == Boolean.FALSE) {
        return false;
      }
      ((ModuleMethod) handler).applyN(args);
    } catch (Throwable e) {
      // A handler that throws still counts as handled: the alert shows and true is returned.
      processException(e);
    }
    return true;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    try {
      Object handler = lookupInFormEnvironment.apply1(
          Symbol.valueOf("any$" + getSimpleName.apply1(component) + "$" + eventName));
      if (handler == Boolean.FALSE) {
        return;
      }
      // The handler gets the component and notAlreadyHandled ahead of the event's own arguments,
      // so one event argument makes an array of three.
      Object[] handlerArgs = new Object[args.length + 2];
      handlerArgs[0] = component;
      handlerArgs[1] = notAlreadyHandled;
      System.arraycopy(args, 0, handlerArgs, 2, args.length);
      ((ModuleMethod) handler).applyN(handlerArgs);
    } catch (Throwable e) {
      processException(e);
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Both names are joined by their string forms, so Strings and Symbols give the same key.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }
}
