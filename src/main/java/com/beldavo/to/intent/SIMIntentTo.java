/*
 * Carries one device-change to-do: the to-do ID and title, the person and employee identifiers and
 * name, and old and new values for SIM card, mobile ID, phone model and system version, with a
 * change reason and a visibility value. Each Old/New pair is just two independent fields, and
 * nothing here compares them or requires both to be set. Every setter stores its argument
 * unchanged and every getter returns it. Fields stay null until set, and the object is
 * Serializable so it can be passed as one unit.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class SIMIntentTo implements Serializable{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    // TodoId
    private String TodoId;
    // TodoTitle
    private String ToDoTitle;
    // PersonId
    private String PersonId;
    // EmpId
    private String EmpId;
    // EmpName
    private String EmpName;
    // OldSimCard
    private String OldSimCard;
    // NewSimCard
    private String NewSimCard;
    // OldMobileId
    private String OldMobileId;
    // NewMobileId
    private String NewMobileId;
    // OldPhoneModel
    private String OldPhoneModel;
    // NewPhoneModel
    private String NewPhoneModel;
    // OldPhoneSysVer
    private String OldPhoneSysVer;
    // NewPhoneSysVer
    private String NewPhoneSysVer;
    // ChangeReason
    private String ChangeReason;
    // IsVisible
    private String isVisible;
    
    
    public String getTodoId() {
        return TodoId;
    }

    public void setTodoId(String todoId) {
        TodoId = todoId;
    }

    public String getToDoTitle() {
        return ToDoTitle;
    }
    
    public void setToDoTitle(String toDoTitle) {
        ToDoTitle = toDoTitle;
    }
    
    public String getPersonId() {
        return PersonId;
    }
    
    public void setPersonId(String personId) {
        PersonId = personId;
    }
    
    public String getEmpId() {
        return EmpId;
    }
    
    public void setEmpId(String empId) {
        EmpId = empId;
    }
    
    public String getEmpName() {
        return EmpName;
    }
    
    public void setEmpName(String empName) {
        EmpName = empName;
    }
    
    public String getOldSimCard() {
        return OldSimCard;
    }
    
    public void setOldSimCard(String oldSimCard) {
        OldSimCard = oldSimCard;
    }
    
    public String getNewSimCard() {
        return NewSimCard;
    }
    
    public void setNewSimCard(String newSimCard) {
        NewSimCard = newSimCard;
    }
    
    public String getOldMobileId() {
        return OldMobileId;
    }
    
    public void setOldMobileId(String oldMobileId) {
        OldMobileId = oldMobileId;
    }
    
    public String getNewMobileId() {
        return NewMobileId;
    }
    
    public void setNewMobileId(String newMobileId) {
        NewMobileId = newMobileId;
    }
    
    public String getOldPhoneModel() {
        return OldPhoneModel;
    }
    
    public void setOldPhoneModel(String oldPhoneModel) {
        OldPhoneModel = oldPhoneModel;
    }
    
    public String getNewPhoneModel() {
        return NewPhoneModel;
    }
    
    public void setNewPhoneModel(String newPhoneModel) {
        NewPhoneModel = newPhoneModel;
    }
    
    public String getOldPhoneSysVer() {
        return OldPhoneSysVer;
    }
    
    public void setOldPhoneSysVer(String oldPhoneSysVer) {
        OldPhoneSysVer = oldPhoneSysVer;
    }
    
    public String getNewPhoneSysVer() {
        return NewPhoneSysVer;
    }
    
    public void setNewPhoneSysVer(String newPhoneSysVer) {
        NewPhoneSysVer = newPhoneSysVer;
    }
    
    public String getChangeReason() {
        return ChangeReason;
    }
    
    public void setChangeReason(String changeReason) {
        ChangeReason = changeReason;
    }

    /**
     * isVisible is a String, not a boolean, so any text, including null, is kept and returned as
     * is. Its getter getIsVisible makes the bean property isVisible.
     */
    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }
    
    
    
}
