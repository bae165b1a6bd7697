/*
 * Holds server settings as text: a server path, a version code, an update indicator, an update
 * path and a company code. isUpdate and versionCode are strings, so any decision to update, or any
 * version comparison, happens at the caller. Values are stored and returned unchanged, and are
 * null until set.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class ServerIntentTo implements Serializable {
    private static final long serialVersionUID = 1L;
    // serverPath
    private String serverPath;
    // VersionCode
    private String versionCode;
    // IsUpdate
    private String isUpdate;
    // UpdatePath
    private String updatePath;
    
    /**
     * Unlike the other fields, this field has no label; it is accessed through getCompanyCode and
     * setCompanyCode.
     */
    private String companyCode;
    

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdatePath() {
        return updatePath;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

}
