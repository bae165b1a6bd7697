/*
 * Holds two strings: an update path and an isUpdate flag kept as text. The flag's accepted values
 * are decided by whoever reads it, not here.
 */
package com.beldavo.params;

/**
 * 用于接收返回app更新文件
 *
 */
public class ServerParamTo {

	private String updatePath;
	private String isUpdate;
	
	public String getUpdatePath() {
		return updatePath;
	}
	public void setUpdatePath(String updatePath) {
		this.updatePath = updatePath;
	}
	public String getIsUpdate() {
		return isUpdate;
	}
	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	
}
