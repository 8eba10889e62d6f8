/*
 * Carries sets of option lists, each as a private list with a getter and a setter. No field has an
 * initializer, so each getter returns null until its setter runs. Setters keep the given list
 * reference and getters return that same reference. A caller that changes a returned list
 * therefore changes what every later caller sees.
 */
package com.obmerel.room.bean;

import java.util.List;

public class CommData {

    private List<String> area;
    /**
     * district and ulabel, and industry further down, are lists of lists. Nothing here ties an
     * outer index to a position in another list such as area or label.
     */
    private List<List<String>> district;
    private List<String> label;
    private List<List<String>> ulabel;
    /**
     * common, common_k and common_v are three separate lists with no length or order check between
     * them. Code that reads them by a shared index must compare sizes itself: with common_k of
     * size 3 and common_v of size 2, reading index 2 of common_v throws IndexOutOfBoundsException.
     */
    private List<String> common;
    /**
     * Integer elements may be null, and unboxing a null one to int throws NullPointerException.
     */
    private List<Integer> common_k;
    private List<String> common_v;
    /**
     * The zzcommon and allocation groups below have the same shape, one String list, one Integer
     * list and one String list, and their lengths are equally unchecked.
     */
    private List<String> zzcommon;
    private List<Integer> zzcommon_k;
    private List<String> zzcommon_v;
    private List<String> otheral;
    private List<String> allocation;
    private List<Integer> allocation_k;
    private List<String> allocation_v;
    private List<String> renavation;
    private List<String> deposite;
    private List<String> career;
    private List<List<String>> industry;

    public List<String> getArea() {
        return area;
    }

    public void setArea(List<String> area) {
        this.area = area;
    }

    public List<List<String>> getDistrict() {
        return district;
    }

    public void setDistrict(List<List<String>> district) {
        this.district = district;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<List<String>> getUlabel() {
        return ulabel;
    }

    public void setUlabel(List<List<String>> ulabel) {
        this.ulabel = ulabel;
    }

    public List<String> getCommon() {
        return common;
    }

    public void setCommon(List<String> common) {
        this.common = common;
    }

    public List<Integer> getCommon_k() {
        return common_k;
    }

    public void setCommon_k(List<Integer> common_k) {
        this.common_k = common_k;
    }

    public List<String> getCommon_v() {
        return common_v;
    }

    public void setCommon_v(List<String> common_v) {
        this.common_v = common_v;
    }

    public List<String> getZzcommon() {
        return zzcommon;
    }

    public void setZzcommon(List<String> zzcommon) {
        this.zzcommon = zzcommon;
    }

    public List<Integer> getZzcommon_k() {
        return zzcommon_k;
    }

    public void setZzcommon_k(List<Integer> zzcommon_k) {
        this.zzcommon_k = zzcommon_k;
    }

    public List<String> getZzcommon_v() {
        return zzcommon_v;
    }

    public void setZzcommon_v(List<String> zzcommon_v) {
        this.zzcommon_v = zzcommon_v;
    }

    public List<String> getOtheral() {
        return otheral;
    }

    public void setOtheral(List<String> otheral) {
        this.otheral = otheral;
    }

    public List<String> getAllocation() {
        return allocation;
    }

    public void setAllocation(List<String> allocation) {
        this.allocation = allocation;
    }

    public List<Integer> getAllocation_k() {
        return allocation_k;
    }

    public void setAllocation_k(List<Integer> allocation_k) {
        this.allocation_k = allocation_k;
    }

    public List<String> getAllocation_v() {
        return allocation_v;
    }

    public void setAllocation_v(List<String> allocation_v) {
        this.allocation_v = allocation_v;
    }

    public List<String> getRenavation() {
        return renavation;
    }

    public void setRenavation(List<String> renavation) {
        this.renavation = renavation;
    }

    public List<String> getDeposite() {
        return deposite;
    }

    public void setDeposite(List<String> deposite) {
        this.deposite = deposite;
    }

    public List<String> getCareer() {
        return career;
    }

    public void setCareer(List<String> career) {
        this.career = career;
    }

    public List<List<String>> getIndustry() {
        return industry;
    }

    public void setIndustry(List<List<String>> industry) {
        this.industry = industry;
    }
}
