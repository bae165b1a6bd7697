/*
 * Wraps a list of overtime application history records as one object under the single property
 * otJsonTos.
 */
package com.beldavo.to.jsonBean;

import com.beldavo.to.OTApplyHisJsonTo;

import java.util.List;

public class OTApplyJsonListTo {

	private List<OTApplyHisJsonTo> otJsonTos;

	public List<OTApplyHisJsonTo> getOtJsonTos() {
		return otJsonTos;
	}

	public void setOtJsonTos(List<OTApplyHisJsonTo> otJsonTos) {
		this.otJsonTos = otJsonTos;
	}
	
	
}
