/*
 * Callbacks a BaseTask makes on the main thread around its work.
 */
package com.beldavo.app.core;

public interface ITaskListener<Result> {
	void onPreExecute();

	void onPostExecute(Result result);
}
