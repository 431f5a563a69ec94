/*
 * Describes a downloadable file by type, base name and url.
 */
package cn.fenvemex.entity;

import cn.fenvemex.enumeration.FileTypeEnum;

import java.io.Serializable;

public class FileInfo implements Serializable {
    public FileTypeEnum fileType;
    public String fileName;
    public String downloadUrl;

    public FileInfo(FileTypeEnum fileType, String fileName, String downloadUrl) {
        this.fileType = fileType;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
    }

    /**
     * fileType must be non-null, since its suffix is appended directly to fileName.
     */
    public String getFullName() {
        return fileName + fileType.suffix;
    }
}
