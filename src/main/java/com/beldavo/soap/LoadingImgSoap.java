/*
 * Declares an empty class with no fields, methods or calls.
 */
package com.beldavo.soap;

public class LoadingImgSoap {
}
