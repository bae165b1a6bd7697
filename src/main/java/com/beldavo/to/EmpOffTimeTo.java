/*
 * Empty deprecated class with no fields or methods.
 */
package com.beldavo.to;

@Deprecated
public class EmpOffTimeTo {
}
