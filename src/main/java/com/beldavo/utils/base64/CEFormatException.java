package com.beldavo.utils.base64;

import java.io.IOException;

/**
 * Subclass of IOException indicating that the encoding stream is
 * not valid. The message string will indicate the cause of the error.
 */
public class CEFormatException extends IOException
{
	private static final long serialVersionUID = 1L;

/**
 * The message states why the encoded input is invalid.
 */
public CEFormatException (String s)
  {
    super (s);
  }
}
