// Stand-in for the App Inventor component runtime's Component (no reachable registry serves that
// runtime): the type of everything a screen holds, the screen itself included.
package com.google.appinventor.components.runtime;

/**
 * Empty in this stub, unlike App Inventor's Component interface, which declares members that every
 * component must implement, such as getDispatchDelegate.
 */
public interface Component {
}
