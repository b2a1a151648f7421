/*
 * Exercises ScreenForm's procedures on both screens by calling their ModuleMethods, so each call
 * passes through the screen's frame and its type checks, as the screens' own code does. Some tests
 * take a screen before setup, register extra entries, then call setup to see $define consume them;
 * the rest work on screens that are already set up. Kawa's match results and WrongType exceptions
 * are checked for the procedure name and the position of the rejected argument.
 */
package io.zaldatec.laskarsamim073.moody52;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The form procedures through each screen's frame, as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
  /**
   * The controllers are built but not set up, so a test can register entries on controller.get()
   * before creation runs $define.
   */
  private final List<ActivityController<? extends ScreenForm>> controllers =
      List.of(Robolectric.buildActivity(splash.class), Robolectric.buildActivity(Course.class));

  private List<ScreenForm> screens() {
    return controllers.stream().map(controller -> (ScreenForm) controller.setup().get()).toList();
  }

  @Test
  public void formEnvironmentAndItsTypeChecks() throws Throwable {
    for (ScreenForm screen : screens()) {
      Symbol name = Symbol.valueOf("Name");
      screen.addToFormEnvironment.apply2(name, "value");
      assertEquals("value", screen.lookupInFormEnvironment.apply1(name));
      // An unbound name gives Boolean.FALSE with one argument, or the given default with two.
      assertSame(Boolean.FALSE, screen.lookupInFormEnvironment.apply1(Symbol.valueOf("Unbound")));
      assertEquals("default", screen.lookupInFormEnvironment.apply2(Symbol.valueOf("Unbound"), "default"));
      assertSame(Boolean.TRUE, screen.isBoundInFormEnvironment.apply1(name));
      assertSame(Boolean.FALSE, screen.isBoundInFormEnvironment.apply1(Symbol.valueOf("Unbound")));

      // A String stands where a Symbol is needed, so match1 reports a bad type. The value rises by
      // one with the position of the rejected argument, from -786431 for the first to -786428 for
      // the fourth in eventDispatch.
      assertEquals(-786431, screen.frame.match1(screen.lookupInFormEnvironment, "Name", new CallContext()));
      // apply1 on the frame raises the same mismatch as WrongType, which names the procedure and
      // the 1-based position.
      WrongType wrongType = assertThrows(WrongType.class, () -> screen.frame.apply1(screen.lookupInFormEnvironment, "Name"));
      assertEquals("lookup-in-form-environment", wrongType.procedure);
      assertEquals(1, wrongType.position);
      wrongType = assertThrows(WrongType.class, () -> screen.addToFormEnvironment.apply2("Name", "value"));
      assertEquals("add-to-form-environment", wrongType.procedure);
      assertEquals(1, wrongType.position);
    }
  }

  @Test
  public void globalVariablesAreEvaluatedByDefine() throws Throwable {
    for (ActivityController<? extends ScreenForm> controller : controllers) {
      ScreenForm screen = controller.get();
      Symbol variable = Symbol.valueOf("global");
      // Selector 17 is one of the screen's own thunks; $define stores its result, Values.empty,
      // under the variable.
      screen.addToGlobalVars.apply2(variable, new ModuleMethod(screen.frame, 17, "lambda"));
      controller.setup();
      assertSame(Values.empty, screen.globalVarEnvironment.get(variable));
      // A direct binding replaces the evaluated value.
      screen.addToGlobalVarEnvironment.apply2(variable, 7);
      assertEquals(7, screen.globalVarEnvironment.get(variable));
    }
  }

  @Test
  public void registrationIsConsumedByDefine() throws Throwable {
    for (ActivityController<? extends ScreenForm> controller : controllers) {
      ScreenForm screen = controller.get();
      String name = screen.getClass().getSimpleName();
      ModuleMethod thunk = new ModuleMethod(screen.frame, 19, "lambda");
      screen.addToFormDoAfterCreation.apply1(thunk);
      // Registers a second Web_Viewer1, so $define builds two viewers, and the later one ends up
      // both in the field and in formEnvironment; the assertion needs only the two to agree.
      screen.addToComponents.apply4(Symbol.valueOf(name), Symbol.valueOf("WebViewer"), Symbol.valueOf("Web_Viewer1"), thunk);
      // The event is on the screen's own name, so dispatchEvent's identity check passes with the
      // screen as the component.
      screen.addToEvents.apply2(Symbol.valueOf(name), Symbol.valueOf("Custom"));
      screen.addToFormEnvironment.apply2(Symbol.valueOf(name + "$Custom"), thunk);
      assertSame(thunk, screen.formDoAfterCreation.get(screen.formDoAfterCreation.size() - 1));
      controller.setup();
      assertSame(screen.getClass().getField("Web_Viewer1").get(screen),
          screen.lookupInFormEnvironment.apply1(Symbol.valueOf("Web_Viewer1")));
      assertSame(Boolean.TRUE, screen.frame.apply4(screen.dispatchEvent, screen, name, "Custom", new Object[0]));
    }
  }

  @Test
  public void eventDispatch() throws Throwable {
    for (ScreenForm screen : screens()) {
      String name = screen.getClass().getSimpleName();
      ModuleMethod handler = new ModuleMethod(screen.frame, 17, "lambda");
      screen.addToFormEnvironment.apply2(Symbol.valueOf(name + "$Custom"), handler);
      assertSame(handler, screen.lookupHandler.apply2(name, "Custom"));
      assertSame(Boolean.FALSE, screen.lookupHandler.apply2(name, "Other"));
      // Custom has a handler and the screen is bound under its own name, so this gives true. Other
      // has no handler, and Web_Viewer1 is bound to the viewer rather than the screen, so both of
      // those give false.
      assertSame(Boolean.TRUE, screen.frame.apply4(screen.dispatchEvent, screen, name, "Custom", new Object[0]));
      assertSame(Boolean.FALSE, screen.frame.apply4(screen.dispatchEvent, screen, name, "Other", new Object[0]));
      assertSame(Boolean.FALSE, screen.frame.apply4(screen.dispatchEvent, screen, "Web_Viewer1", "Custom", new Object[0]));

      // The generic handler gets (component, notAlreadyHandled): here add-to-events records them.
      screen.addToFormEnvironment.apply2(Symbol.valueOf("any$" + name + "$Custom"), screen.addToEvents);
      screen.frame.apply4(screen.dispatchGenericEvent, screen, "Custom", Boolean.FALSE, new Object[0]);
      assertArrayEquals(new Object[] {screen, false}, screen.events.get(screen.events.size() - 1));

      CallContext ctx = new CallContext();
      assertEquals(-786431, screen.frame.match4(screen.dispatchEvent, "screen", screen, "a", "b", ctx));
      assertEquals(-786430, screen.frame.match4(screen.dispatchEvent, screen, "component", "a", "b", ctx));
      assertEquals(-786429, screen.frame.match4(screen.dispatchEvent, screen, screen, 1, "b", ctx));
      assertEquals(-786428, screen.frame.match4(screen.dispatchEvent, screen, screen, "a", 1, ctx));
      // Zero means the frame's dispatchGenericEvent entry accepts these four arguments.
      assertEquals(0, screen.frame.match4(screen.dispatchGenericEvent, screen, screen, "a", 1, ctx));
      // A String where the argument array belongs fails at position 4.
      WrongType wrongType = assertThrows(WrongType.class,
          () -> screen.frame.apply4(screen.dispatchGenericEvent, screen, "Custom", Boolean.TRUE, "args"));
      assertEquals(4, wrongType.position);
    }
  }

  @Test
  public void helpersAndSendErrorLog() throws Throwable {
    for (ScreenForm screen : screens()) {
      String name = screen.getClass().getSimpleName();
      // Every log call uses the screen's simple class name as its tag, so the last two entries
      // under that tag are the info and the error just written.
      assertEquals(name, screen.getSimpleName.apply1(screen));
      screen.androidLogForm.apply1("hello");
      screen.sendError.apply1("broken");
      List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(name);
      assertEquals("hello", logs.get(logs.size() - 2).msg);
      assertEquals(android.util.Log.ERROR, logs.get(logs.size() - 1).type);
      assertEquals("broken", logs.get(logs.size() - 1).msg);
    }
  }
}
