/*
 * Holds one shipment-tracking reply: the codes, a State string, an EBusinessID, a success flag and
 * a list of TracesBean steps. The field names start with capitals, while bean property names taken
 * from the accessors start lowercase, for example logisticCode from getLogisticCode. A mapper that
 * works on fields therefore sees different names from one that works on accessors.
 */
package com.belvotia.entity;

import java.util.List;

public class WuliuNewEntity {

    private String LogisticCode;
    private String ShipperCode;
    private String State;
    private String EBusinessID;
    private boolean Success;
    private List<TracesBean> Traces;

    public String getLogisticCode() {
        return LogisticCode;
    }

    /**
     * The parameter differs from the field in case, so the bare assignment reaches the field
     * without this; setEBusinessID and setTraces use this because their parameters shadow the
     * field.
     */
    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    /**
     * For a boolean the accessor is isSuccess, so the bean property is success; the field defaults
     * to false until set.
     */
    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    /**
     * Traces is null until set, so callers must check it before iterating; the steps keep whatever
     * order the list was given in.
     */
    public List<TracesBean> getTraces() {
        return Traces;
    }

    public void setTraces(List<TracesBean> Traces) {
        this.Traces = Traces;
    }

    /**
     * AcceptTime is kept as a String, so any date ordering or parsing is left to the caller.
     */
    public static class TracesBean {

        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }
    }
}
