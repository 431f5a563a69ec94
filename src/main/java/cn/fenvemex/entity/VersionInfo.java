/*
 * Describes an app version release: versionCode and forcedUpdate are ints, while the checksum,
 * size, publish flag, download URL and notes stay strings.
 */
package cn.fenvemex.entity;

public class VersionInfo {
    public String apkMd5;
    public int forcedUpdate;
    public String apkSize;
    public String remark;
    public String isPublish;
    public String id;
    public String addTime;
    public String isDel;
    public String updateStatus;
    public int versionCode;
    public String versionName;
    public String modifyContent;
    public String downloadUrl;
}
