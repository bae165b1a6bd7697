package com.beldavo.utils.base64;

import java.io.IOException;

/**
 * Subclass of IOException indicating that an end-of-stream has been
 * encountered.
 */
public class CEStreamExhausted extends IOException
{
	private static final long serialVersionUID = 1L;

/**
 * Has no message; it only signals end of input, as distinct from a format error.
 */
public CEStreamExhausted ()
  {
  }
}
