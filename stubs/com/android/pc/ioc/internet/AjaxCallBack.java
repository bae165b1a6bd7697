// Stand-in for the library's FastHttp callback (not served by any registry): callBack gets the
// reply on the main thread unless stop() says the caller no longer wants it.
package com.android.pc.ioc.internet;

public interface AjaxCallBack {
	void callBack(ResponseEntity entity);

	boolean stop();
}
