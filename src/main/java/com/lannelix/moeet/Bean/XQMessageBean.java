/*
 * Holds six values for one message row, filled either all at once through the six-argument
 * constructor or one at a time through the setters.
 */
package com.lannelix.moeet.Bean;

public class XQMessageBean {

    private String avar;
    private String nickNmae;
    private String time;
    private boolean isDianzan;
    private String content;
    private String dianzan_nm;

    /**
     * Leaves every String null and the boolean false.
     */
    public XQMessageBean(){

    }

    /**
     * Takes the six values in field order and stores each one as given; swapping two String
     * arguments still compiles but fills the wrong fields.
     */
    public XQMessageBean(String avar, String nickNmae, String time, boolean isDianzan, String content,String dianzan_nm) {
        this.avar = avar;
        this.nickNmae = nickNmae;
        this.time = time;
        this.isDianzan = isDianzan;
        this.content = content;
        this.dianzan_nm = dianzan_nm;
    }

    public String getDianzan_nm() {
        return dianzan_nm;

    }

    public void setDianzan_nm(String dianzan_nm) {
        this.dianzan_nm = dianzan_nm;
    }

    public String getAvar() {
        return avar;
    }

    public void setAvar(String avar) {
        this.avar = avar;
    }

    public String getNickNmae() {
        return nickNmae;
    }

    public void setNickNmae(String nickNmae) {
        this.nickNmae = nickNmae;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The boolean accessors follow the isX/setX pattern, so the field isDianzan is read through
     * isDianzan() and written through setDianzan().
     */
    public boolean isDianzan() {
        return isDianzan;
    }

    public void setDianzan(boolean dianzan) {
        isDianzan = dianzan;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
