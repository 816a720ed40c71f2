/*
 * Stand-in for the customer-service chat SDK's leave-a-message settings: which contact fields
 * and attachments the form asks for and shows, the company, and the guide and template texts.
 * A plain value holder that the app fills and passes to its leave-message screen; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class SobotLeaveMsgConfig implements Serializable {
    private boolean emailFlag;
    private boolean emailShowFlag;
    private boolean enclosureFlag;
    private boolean enclosureShowFlag;
    private boolean telFlag;
    private boolean telShowFlag;
    private boolean ticketStartWay;
    private boolean ticketShowFlag;
    private String companyId;
    private String msgTmp;
    private String msgTxt;

    public boolean isEmailFlag() {
        return emailFlag;
    }

    public void setEmailFlag(boolean emailFlag) {
        this.emailFlag = emailFlag;
    }

    public boolean isEmailShowFlag() {
        return emailShowFlag;
    }

    public void setEmailShowFlag(boolean emailShowFlag) {
        this.emailShowFlag = emailShowFlag;
    }

    public boolean isEnclosureFlag() {
        return enclosureFlag;
    }

    public void setEnclosureFlag(boolean enclosureFlag) {
        this.enclosureFlag = enclosureFlag;
    }

    public boolean isEnclosureShowFlag() {
        return enclosureShowFlag;
    }

    public void setEnclosureShowFlag(boolean enclosureShowFlag) {
        this.enclosureShowFlag = enclosureShowFlag;
    }

    public boolean isTelFlag() {
        return telFlag;
    }

    public void setTelFlag(boolean telFlag) {
        this.telFlag = telFlag;
    }

    public boolean isTelShowFlag() {
        return telShowFlag;
    }

    public void setTelShowFlag(boolean telShowFlag) {
        this.telShowFlag = telShowFlag;
    }

    public boolean isTicketStartWay() {
        return ticketStartWay;
    }

    public void setTicketStartWay(boolean ticketStartWay) {
        this.ticketStartWay = ticketStartWay;
    }

    public boolean isTicketShowFlag() {
        return ticketShowFlag;
    }

    public void setTicketShowFlag(boolean ticketShowFlag) {
        this.ticketShowFlag = ticketShowFlag;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMsgTmp() {
        return msgTmp;
    }

    public void setMsgTmp(String msgTmp) {
        this.msgTmp = msgTmp;
    }

    public String getMsgTxt() {
        return msgTxt;
    }

    public void setMsgTxt(String msgTxt) {
        this.msgTxt = msgTxt;
    }
}
