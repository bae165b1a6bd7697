/*
 * Serializable bean of five string values with plain getters and setters and no logic; every value
 * is null until its setter runs.
 */
package com.beldavo.to;

import java.io.Serializable;

/**
 * 功能模块表
 *
 */
public class FunctionModuleTo implements Serializable{

	
	/**
	 * Pinned to 1, so Java serialization treats streams written before a field change as
	 * compatible instead of throwing InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	//模块id
	private String ModuleId;
	//模块中文名
	private String ModuleCNName;
	//模块英文名
	private String ModuleENName;
	//模块台文名
	private String ModuleTWName;
	//模块序号
	private String ModuleSeq;
	
	public String getModuleId() {
		return ModuleId;
	}
	public void setModuleId(String moduleId) {
		this.ModuleId = moduleId;
	}
	
	public String getModuleCNName() {
		return ModuleCNName;
	}
	public void setModuleCNName(String moduleCNName) {
		this.ModuleCNName = moduleCNName;
	}
	public String getModuleENName() {
		return ModuleENName;
	}
	public void setModuleENName(String moduleENName) {
		this.ModuleENName = moduleENName;
	}
	public String getModuleTWName() {
		return ModuleTWName;
	}
	public void setModuleTWName(String moduleTWName) {
		this.ModuleTWName = moduleTWName;
	}
	/**
	 * The sequence is a string, so ordering by it compares text: "10" sorts before "9" unless a
	 * caller parses it first.
	 */
	public String getModuleSeq() {
		return ModuleSeq;
	}
	public void setModuleSeq(String moduleSeq) {
		this.ModuleSeq = moduleSeq;
	}
	
	
}
