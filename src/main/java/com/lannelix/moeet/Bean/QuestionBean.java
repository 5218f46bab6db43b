/*
 * Holds one multiple-choice question: its text, four option strings A to D and an integral value,
 * all kept as strings. The accessors only read and write fields, and nothing here records which
 * option is correct.
 */
package com.lannelix.moeet.Bean;

public class QuestionBean {

    private String question;
    private String A;
    private String B;
    private String C;
    private String D;
    /**
     * Text rather than a number, so arithmetic on it needs parsing first.
     */
    private String integral;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getB() {
        return B;
    }

    public void setB(String B) {
        this.B = B;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public String getD() {
        return D;
    }

    public void setD(String D) {
        this.D = D;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
