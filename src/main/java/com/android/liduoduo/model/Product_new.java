/*
 * Serializable product record whose fields are all raw strings; type may hold several
 * comma-separated codes, which getBiaoType turns into display names.
 */
package com.android.liduoduo.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product_new implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;//id
    public String rate;//年利率
    public String extra_rate;//加息率
    public String pace;
    public String month;
    public String cycle;
    public String paylimit;//可投金额
    public String level;
    public String type;//标类型   0直投标  1抵押标
    /**
     * Splits type on commas, skips blank entries and maps each code through getTypeName, which
     * gives "" for unknown codes. For example, "0,,3" splits into "0", "" and "3", and the empty
     * entry is dropped, so two names are returned. Entries are passed on untrimmed, so " 1" maps
     * to "". type must be non-null.
     */
    public List getBiaoType(){
        List list = new ArrayList();
        String[] types = this.getType().split(",");
        for(int i = 0 ; i < types.length ; i++){
            if(!TextUtils.isEmpty(types[i].trim())){
                list.add(getTypeName(types[i]));
            }
        }

        return list;
    }
    public String getType() {
        return type;
    }

    public String getTypeName(String type){
        if(type.equals("0")){
            return "直投标";
        }else if(type.equals("1")){
            return "抵押标";
        }else if(type.equals("2")){
            return "担保标";
        }else if(type.equals("3")){
            return "信用标";
        }else if(type.equals("4")){
            return "净值标";
        }else{
            return "";
        }
    }
    public void setType(String type) {
        this.type = type;
    }
}
