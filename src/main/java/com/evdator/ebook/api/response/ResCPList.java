/*
 * Models a sync response that carries per-ebook reading state as nested mutable holders. A
 * top-level list holds EbookList entries, and each entry can hold bookmark, highlight, memo and
 * status lists plus a single last-page record and a single PDF record. Every class here only
 * stores and returns values through paired getters and setters, with no validation, copying or
 * derived fields. All nested classes are non-static inner classes, so each object is tied to an
 * enclosing instance: an EbookList needs an AnnotateEbookInfo, which in turn needs a ResCPList.
 * Unset object fields read as null and unset int fields read as 0, except the syncType fields,
 * which start at 1.
 */
package com.evdator.ebook.api.response;

import java.util.ArrayList;

/**
 * Extends ResBaseObject, so the base response members such as the getResult() and getMessage()
 * that ResDonload calls come with it; this class adds only syncEbookList.
 */
public final class ResCPList extends ResBaseObject {
    /**
     * This field is separate from AnnotateEbookInfo's own syncEbookList field of the same type,
     * and setting one does not change the other. It starts as null, so callers need a null check
     * before iterating.
     */
    private ArrayList<AnnotateEbookInfo.EbookList> syncEbookList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes this response's state.
     */
    public final ArrayList<AnnotateEbookInfo.EbookList> getSyncEbookList() {
        return syncEbookList;
    }

    /**
     * Stores the reference as given, including null, and later changes the caller makes to that
     * list show through getSyncEbookList().
     */
    public final void setSyncEbookList(ArrayList<AnnotateEbookInfo.EbookList> syncEbookList) {
        this.syncEbookList = syncEbookList;
    }

    /**
     * Declared without static, so it is an inner class and creating one needs an existing
     * ResCPList: given ResCPList r, write r.new AnnotateEbookInfo(). This is also why EbookList,
     * the element type of the outer list, can only be built through such an instance.
     */
    public final class AnnotateEbookInfo {
        private String code;
        /**
         * Refers to the nested Device class below, not the db.data Device used by ResDeviceList
         * and ResEbookAppLogin, because this file imports no other Device.
         */
        private Device deviceInfo;
        /**
         * Holds a single String, unlike the Device object in deviceInfo, and nothing here splits
         * or parses it into separate devices.
         */
        private String deviceList;
        private String ebook;
        private String password;
        /**
         * AnnotateEbookInfo and its nested Device each keep their own resultCode and
         * resultMessage; the two pairs are independent fields and nothing here keeps them in step.
         */
        private String resultCode;
        private String resultMessage;
        private String storeId;
        /**
         * Has the same element type as ResCPList.syncEbookList but is a different field, so a
         * response can carry entries in either list, in both or in neither.
         */
        private ArrayList<EbookList> syncEbookList;
        private TraceInfo trace;
        private String userId;

        /**
         * Inner class of AnnotateEbookInfo, so it is created from an existing instance as info.new
         * Device(). All six of its fields are Strings that start as null.
         */
        public final class Device {
            private String deviceId;
            private String deviceName;
            private String deviceType;
            private String resultCode;
            private String resultMessage;
            private String status;

            public final String getDeviceId() {
                return this.deviceId;
            }

            public final String getDeviceName() {
                return this.deviceName;
            }

            public final String getDeviceType() {
                return this.deviceType;
            }

            public final String getResultCode() {
                return this.resultCode;
            }

            public final String getResultMessage() {
                return this.resultMessage;
            }

            public final String getStatus() {
                return this.status;
            }

            public final void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public final void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public final void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public final void setResultCode(String resultCode) {
                this.resultCode = resultCode;
            }

            public final void setResultMessage(String resultMessage) {
                this.resultMessage = resultMessage;
            }

            public final void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Holds four String fields that start as null. Like Device, it is an inner class and needs
         * an AnnotateEbookInfo instance before one can be created.
         */
        public final class TraceInfo {
            private String applicationVersion;
            private String deviceModel;
            private String osVersion;
            private String packageName;

            public final String getApplicationVersion() {
                return this.applicationVersion;
            }

            public final String getDeviceModel() {
                return this.deviceModel;
            }

            public final String getOsVersion() {
                return this.osVersion;
            }

            public final String getPackageName() {
                return this.packageName;
            }

            public final void setApplicationVersion(String applicationVersion) {
                this.applicationVersion = applicationVersion;
            }

            public final void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public final void setOsVersion(String osVersion) {
                this.osVersion = osVersion;
            }

            public final void setPackageName(String packageName) {
                this.packageName = packageName;
            }
        }

        public final String getCode() {
            return this.code;
        }

        /**
         * Returns the same Device object that setDeviceInfo stored, so edits made to it change
         * this info object's state.
         */
        public final Device getDeviceInfo() {
            return this.deviceInfo;
        }

        public final String getDeviceList() {
            return this.deviceList;
        }

        /**
         * ebook is a single String on this object and is separate from the ebookId held by each
         * EbookList entry.
         */
        public final String getEbook() {
            return this.ebook;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getResultCode() {
            return this.resultCode;
        }

        public final String getResultMessage() {
            return this.resultMessage;
        }

        public final String getStoreId() {
            return this.storeId;
        }

        public final ArrayList<EbookList> getSyncEbookList() {
            return this.syncEbookList;
        }

        public final TraceInfo getTrace() {
            return this.trace;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        /**
         * The parameter is named device but fills the deviceInfo field, which getDeviceInfo reads
         * back.
         */
        public final void setDeviceInfo(Device device) {
            this.deviceInfo = device;
        }

        public final void setDeviceList(String deviceList) {
            this.deviceList = deviceList;
        }

        public final void setEbook(String ebook) {
            this.ebook = ebook;
        }

        public final void setPassword(String password) {
            this.password = password;
        }

        public final void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public final void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }

        public final void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public final void setSyncEbookList(ArrayList<EbookList> syncEbookList) {
            this.syncEbookList = syncEbookList;
        }

        /**
         * Fills the field named trace, which getTrace reads back; there is no getTraceInfo.
         */
        public final void setTrace(TraceInfo traceInfo) {
            this.trace = traceInfo;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Per-ebook sync record that combines reading-progress values with optional annotation
         * collections. Being an inner class of AnnotateEbookInfo, each instance is bound to one,
         * for example info.new EbookList().
         */
        public final class EbookList {
            private String ebookId;
            /**
             * favor, finishRead and finishReadCount are plain ints that default to 0. No range is
             * enforced, so any int, including a negative one, is kept exactly as set.
             */
            private int favor;
            private int finishRead;
            private int finishReadCount;
            /**
             * Dates such as finishReadDate, lastUpdateDate and regDt are kept as raw Strings, and
             * nothing here parses them or checks their format.
             */
            private String finishReadDate;
            /**
             * Any int is accepted and the class does not clamp it to a percent range, so a value
             * like 150 is returned unchanged.
             */
            private int lastReadPercent;
            private String lastUpdateDate;
            private String regDt;
            private int seq;
            private String statusCd;
            /**
             * The four list fields and the two single-object fields start as null, so until they
             * are set their getters return null rather than an empty list.
             */
            private ArrayList<SyncBookmarkList> syncBookmarkList;
            private ArrayList<SyncHighlightList> syncHighlightList;
            private Lastpage syncLastpage;
            private ArrayList<SyncMemoList> syncMemoList;
            /**
             * The element type is StatusList, whose counter field is named syncTypeCd rather than
             * the syncType field used by the other record classes.
             */
            private ArrayList<StatusList> syncStatusList;
            private SyncUnidocsPdf syncUnidocsPdf;

            /**
             * ebookId is a String while seq is an int; they are separate fields and nothing here
             * derives one from the other.
             */
            public final String getEbookId() {
                return this.ebookId;
            }

            public final int getFavor() {
                return this.favor;
            }

            public final int getFinishRead() {
                return this.finishRead;
            }

            public final int getFinishReadCount() {
                return this.finishReadCount;
            }

            public final String getFinishReadDate() {
                return this.finishReadDate;
            }

            public final int getLastReadPercent() {
                return this.lastReadPercent;
            }

            public final String getLastUpdateDate() {
                return this.lastUpdateDate;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            /**
             * Returns the live list reference, and the highlight, memo and status getters below do
             * the same, so edits made through them change this entry.
             */
            public final ArrayList<SyncBookmarkList> getSyncBookmarkList() {
                return this.syncBookmarkList;
            }

            public final ArrayList<SyncHighlightList> getSyncHighlightList() {
                return this.syncHighlightList;
            }

            public final Lastpage getSyncLastpage() {
                return this.syncLastpage;
            }

            public final ArrayList<SyncMemoList> getSyncMemoList() {
                return this.syncMemoList;
            }

            public final ArrayList<StatusList> getSyncStatusList() {
                return this.syncStatusList;
            }

            public final SyncUnidocsPdf getSyncUnidocsPdf() {
                return this.syncUnidocsPdf;
            }

            public final void setEbookId(String ebookId) {
                this.ebookId = ebookId;
            }

            public final void setFavor(int favor) {
                this.favor = favor;
            }

            public final void setFinishRead(int finishRead) {
                this.finishRead = finishRead;
            }

            public final void setFinishReadCount(int finishReadCount) {
                this.finishReadCount = finishReadCount;
            }

            public final void setFinishReadDate(String finishReadDate) {
                this.finishReadDate = finishReadDate;
            }

            public final void setLastReadPercent(int lastReadPercent) {
                this.lastReadPercent = lastReadPercent;
            }

            public final void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final void setSyncBookmarkList(ArrayList<SyncBookmarkList> syncBookmarkList) {
                this.syncBookmarkList = syncBookmarkList;
            }

            public final void setSyncHighlightList(ArrayList<SyncHighlightList> syncHighlightList) {
                this.syncHighlightList = syncHighlightList;
            }

            /**
             * Takes a Lastpage but stores it in the field named syncLastpage, which
             * getSyncLastpage reads back.
             */
            public final void setSyncLastpage(Lastpage lastpage) {
                this.syncLastpage = lastpage;
            }

            public final void setSyncMemoList(ArrayList<SyncMemoList> syncMemoList) {
                this.syncMemoList = syncMemoList;
            }

            /**
             * Replaces the whole list reference, with no merging of previous entries, so passing
             * null clears it.
             */
            public final void setSyncStatusList(ArrayList<StatusList> syncStatusList) {
                this.syncStatusList = syncStatusList;
            }

            public final void setSyncUnidocsPdf(SyncUnidocsPdf syncUnidocsPdf) {
                this.syncUnidocsPdf = syncUnidocsPdf;
            }
        }

        /**
         * Position record with chapterNo, startPath and startOffset but no end position, unlike
         * SyncHighlightList and SyncMemoList.
         */
        public final class Lastpage {
            private int chapterNo;
            /**
             * ebookSeq and seq are separate ints, and nothing here links ebookSeq to the parent
             * EbookList's seq or checks that the two agree.
             */
            private int ebookSeq;
            private String regDt;
            private int seq;
            private int startOffset;
            private String startPath;
            private String statusCd;
            /**
             * Starts at 1 while every other int in this class starts at 0, so an untouched
             * Lastpage reports getSyncType() == 1.
             */
            private int syncType = 1;

            public final int getChapterNo() {
                return this.chapterNo;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final int getStartOffset() {
                return this.startOffset;
            }

            public final String getStartPath() {
                return this.startPath;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final void setStartOffset(int startOffset) {
                this.startOffset = startOffset;
            }

            public final void setStartPath(String startPath) {
                this.startPath = startPath;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * Unlike the other record classes, it has no syncType field set to 1; its syncTypeCd
         * starts at 0.
         */
        public final class StatusList {
            /**
             * This field name begins with a capital L, while its accessors are
             * getLastUpdateDeviceName and setLastUpdateDeviceName. Any code that looks the field
             * up by name must use this exact spelling.
             */
            private String LastUpdateDeviceName;
            private String lastUpdateDate;
            private String lastUpdateDeviceId;
            private int lastUpdateSeq;
            private int syncTypeCd;

            public final String getLastUpdateDate() {
                return this.lastUpdateDate;
            }

            public final String getLastUpdateDeviceId() {
                return this.lastUpdateDeviceId;
            }

            public final String getLastUpdateDeviceName() {
                return this.LastUpdateDeviceName;
            }

            public final int getLastUpdateSeq() {
                return this.lastUpdateSeq;
            }

            public final int getSyncTypeCd() {
                return this.syncTypeCd;
            }

            public final void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public final void setLastUpdateDeviceId(String lastUpdateDeviceId) {
                this.lastUpdateDeviceId = lastUpdateDeviceId;
            }

            public final void setLastUpdateDeviceName(String lastUpdateDeviceName) {
                this.LastUpdateDeviceName = lastUpdateDeviceName;
            }

            public final void setLastUpdateSeq(int lastUpdateSeq) {
                this.lastUpdateSeq = lastUpdateSeq;
            }

            public final void setSyncTypeCd(int syncTypeCd) {
                this.syncTypeCd = syncTypeCd;
            }
        }

        /**
         * Shares chapterNo, ebookSeq, startPath, startOffset, statusCd and syncType with Lastpage
         * and adds memo and pagePercent. The two classes have no common supertype, so code that
         * handles both must read each class separately.
         */
        public final class SyncBookmarkList {
            private int chapterNo;
            private int ebookSeq;
            private String memo;
            /**
             * A plain int with no bounds check, independent of EbookList.lastReadPercent.
             */
            private int pagePercent;
            private String regDt;
            private int seq;
            private int startOffset;
            private String startPath;
            private String statusCd;
            /**
             * Defaults to 1, as in the other sync record classes.
             */
            private int syncType = 1;

            public final int getChapterNo() {
                return this.chapterNo;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final String getMemo() {
                return this.memo;
            }

            public final int getPagePercent() {
                return this.pagePercent;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final int getStartOffset() {
                return this.startOffset;
            }

            public final String getStartPath() {
                return this.startPath;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final void setMemo(String memo) {
                this.memo = memo;
            }

            public final void setPagePercent(int pagePercent) {
                this.pagePercent = pagePercent;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final void setStartOffset(int startOffset) {
                this.startOffset = startOffset;
            }

            public final void setStartPath(String startPath) {
                this.startPath = startPath;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * Adds an end position, selectedText and backColor to the bookmark fields. Start and end
         * are stored independently, and nothing here checks how they relate.
         */
        public final class SyncHighlightList {
            /**
             * An opaque String; no colour format is parsed or checked here.
             */
            private String backColor;
            private int chapterNo;
            private int ebookSeq;
            private int endOffset;
            private String endPath;
            private int pagePercent;
            private String regDt;
            private String selectedText;
            private int seq;
            private int startOffset;
            private String startPath;
            private String statusCd;
            private int syncType = 1;

            public final String getBackColor() {
                return this.backColor;
            }

            public final int getChapterNo() {
                return this.chapterNo;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final int getEndOffset() {
                return this.endOffset;
            }

            public final String getEndPath() {
                return this.endPath;
            }

            public final int getPagePercent() {
                return this.pagePercent;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final String getSelectedText() {
                return this.selectedText;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final int getStartOffset() {
                return this.startOffset;
            }

            public final String getStartPath() {
                return this.startPath;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public final void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final void setEndOffset(int endOffset) {
                this.endOffset = endOffset;
            }

            public final void setEndPath(String endPath) {
                this.endPath = endPath;
            }

            public final void setPagePercent(int pagePercent) {
                this.pagePercent = pagePercent;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final void setSelectedText(String selectedText) {
                this.selectedText = selectedText;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final void setStartOffset(int startOffset) {
                this.startOffset = startOffset;
            }

            public final void setStartPath(String startPath) {
                this.startPath = startPath;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * Holds every SyncHighlightList field plus memo, with identical names and defaults. The
         * two classes share no supertype, so a change to one class's fields does not carry over to
         * the other.
         */
        public final class SyncMemoList {
            private String backColor;
            private int chapterNo;
            private int ebookSeq;
            private int endOffset;
            private String endPath;
            private String memo;
            private int pagePercent;
            private String regDt;
            private String selectedText;
            private int seq;
            private int startOffset;
            private String startPath;
            private String statusCd;
            /**
             * Defaults to 1, like the highlight and bookmark records.
             */
            private int syncType = 1;

            public final String getBackColor() {
                return this.backColor;
            }

            public final int getChapterNo() {
                return this.chapterNo;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final int getEndOffset() {
                return this.endOffset;
            }

            public final String getEndPath() {
                return this.endPath;
            }

            public final String getMemo() {
                return this.memo;
            }

            public final int getPagePercent() {
                return this.pagePercent;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final String getSelectedText() {
                return this.selectedText;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final int getStartOffset() {
                return this.startOffset;
            }

            public final String getStartPath() {
                return this.startPath;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public final void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final void setEndOffset(int endOffset) {
                this.endOffset = endOffset;
            }

            public final void setEndPath(String endPath) {
                this.endPath = endPath;
            }

            public final void setMemo(String memo) {
                this.memo = memo;
            }

            public final void setPagePercent(int pagePercent) {
                this.pagePercent = pagePercent;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final void setSelectedText(String selectedText) {
                this.selectedText = selectedText;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final void setStartOffset(int startOffset) {
                this.startOffset = startOffset;
            }

            public final void setStartPath(String startPath) {
                this.startPath = startPath;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * The smallest record here: it has no position fields, only a message String with
         * ebookSeq, seq, regDt, statusCd and syncType. EbookList holds at most one of these, not a
         * list.
         */
        public final class SyncUnidocsPdf {
            private int ebookSeq;
            private String message;
            private String regDt;
            private int seq;
            private String statusCd;
            /**
             * Starts at 1, and setSyncType can overwrite it with any int.
             */
            private int syncType = 1;

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final String getMessage() {
                return this.message;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final void setMessage(String message) {
                this.message = message;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }
    }
}
