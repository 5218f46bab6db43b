/*
 * Holds twelve String fields, a through l, each with its own getter and setter, so the set is read
 * and written one slot at a time, and no method touches more than one slot. A slot that was never
 * set reads null. The class implements Serializable and has only String fields, so Java
 * serialization can write the whole set.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * The colour set of a dress-up picture, one value per slot a to l.
 */
public class ToufaSourceBean implements Serializable {
    /**
     * The slots run in order from a to l; adding one means adding a new field, getter and setter,
     * because nothing indexes the slots.
     */
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String f;
    private String g;
    private String h;
    private String i;
    private String j;
    private String k;
    private String l;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getF() {
        return f;
    }

    public String getG() {
        return g;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public String getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    /**
     * Each setter stores the given reference as it is, null included, with no check.
     */
    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setG(String g) {
        this.g = g;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setL(String l) {
        this.l = l;
    }
}
