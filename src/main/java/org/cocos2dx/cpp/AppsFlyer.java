/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package org.cocos2dx.cpp;

public class AppsFlyer {
}
