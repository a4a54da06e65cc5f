/*
 * Declares a public class with no fields, methods or declared constructors.
 */
package net.calvetia.recipescramble;

public class Dummy {

}
