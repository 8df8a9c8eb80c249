// Stand-in for React Native's ViewManager: the app provides no native views.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
