// Stand-in for Firebase (firebase-components), ComponentContainer: the container handed to a ComponentFactory.
package com.google.firebase.components;

public interface ComponentContainer {
}
