/*
 * No-op listener, so callers override just the callbacks they need.
 */
package com.beldavo.app.core;

public class TaskListener<Result> implements ITaskListener<Result> {

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(Result result) {
	}
}
