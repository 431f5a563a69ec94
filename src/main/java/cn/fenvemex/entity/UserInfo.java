/*
 * Profile data for a user held as strings. Gender is stored as the text 男 or 女 and is read or
 * written as a boolean through isBoy and setGender.
 */
package cn.fenvemex.entity;

import java.io.Serializable;

public class UserInfo implements Serializable, Cloneable {
    public String education;
    public String profession;
    public String workunit;
    public String email;
    public String birthday;
    public String realName;
    public String emailCode;
    public String mobile;
    public String gender;
    public String contactTel;
    public String userName;
    public String mobileCode;
    public String regType;

    public boolean institution = true;

    /**
     * Any gender value other than exactly 男, including null, counts as false.
     */
    public boolean isBoy() {
        return "男".equals(gender) ? true : false;
    }


    public void setGender(boolean isBoy) {
        this.gender = isBoy ? "男" : "女";
    }


    @Deprecated
    public boolean isInstitution() {
        return institution;
    }

    /**
     * super.clone makes a shallow copy that shares the String fields, which is harmless because
     * Strings are immutable. The catch block cannot run, since the class implements Cloneable.
     */
    @Override
    public UserInfo clone() {
        try {
            UserInfo ret = (UserInfo) super.clone();
            return ret;
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
