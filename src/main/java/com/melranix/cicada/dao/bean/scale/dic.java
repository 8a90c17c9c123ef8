/*
 * Carries a batch number and a case number as two strings, each null until its setter runs;
 * ScaleBean holds one of these in its dic field.
 */
package com.melranix.cicada.dao.bean.scale;

import java.io.Serializable;

public class dic implements Serializable{
   private String GroupNo;//批次号
   private String MedicalRecordNo;//病例号

    public java.lang.String getGroupNo() {
        return GroupNo;
    }

    public java.lang.String getMedicalRecordNo() {
        return MedicalRecordNo;
    }

    public void setGroupNo(java.lang.String groupNo) {
        GroupNo = groupNo;
    }

    public void setMedicalRecordNo(java.lang.String medicalRecordNo) {
        MedicalRecordNo = medicalRecordNo;
    }
}
