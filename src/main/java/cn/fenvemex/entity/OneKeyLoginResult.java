/*
 * Plain holder for a display name, a field named uk and a list of AccountEntity records.
 */
package cn.fenvemex.entity;

import java.util.List;

public class OneKeyLoginResult {
    public String showName;
    public String uk;
    public List<AccountEntity> list;
}
