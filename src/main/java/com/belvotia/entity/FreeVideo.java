/*
 * Holds one course video record: title, ids, channel, teacher name, id and level, description,
 * cover and video addresses, a share URL, a viewer count and a course type. Each sits behind a
 * plain getter and setter; Strings start null and ints 0 until set.
 */
package com.belvotia.entity;

/**
 * 免费视频
 */

public class FreeVideo {

    /**
     * 课程标题
     */
    private String courseTitle;

    /**
     * 课程视频详情界面
     */
    private String share_url;

    /**
     * 课程的id标识
     */
    private String courseID;
    /**
     * 课程的频道  比如2
     */
    private String channelId;

    private String teacherLevel;//老师的学位

    /**
     * An int, so it starts at 0 and must be set from the data to show a real count.
     */
    private int coun;//观看人数

    /**
     * Has no comment of its own; it is stored and returned as given, and is null until set.
     */
    private String courseDescrpt;

    /**
     * 免费视频
     */
    private String courseVideo;

    /**
     * 老师的名字
     */
    private String teacherName;

    /**
     * 老师ID
     */
    private String teacherId;


    /**
     * 封面
     * */
    private String coursePic;

    /**
     * The setter accepts any int, not only 0 or 1, and an unset record reads 0, the first type
     * listed.
     */
    private int courseCompaignType;//0权威教程，1 趣味教程

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTeacherLevel() {
        return teacherLevel;
    }

    public void setTeacherLevel(String teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public int getCourseCompaignType() {
        return courseCompaignType;
    }

    public void setCourseCompaignType(int courseCompaignType) {
        this.courseCompaignType = courseCompaignType;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getChannelId() {
        // channelId is a String, so a channel such as 2 arrives as the text "2"; compare it with
        // equals, since == on Strings tests identity.
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getCoun() {
        return coun;
    }

    public void setCoun(int coun) {
        this.coun = coun;
    }

    public String getCourseDescrpt() {
        return courseDescrpt;
    }

    public void setCourseDescrpt(String courseDescrpt) {
        this.courseDescrpt = courseDescrpt;
    }

    public String getCourseVideo() {
        return courseVideo;
    }

    public void setCourseVideo(String courseVideo) {
        this.courseVideo = courseVideo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherId() {
        // teacherId and courseID are both Strings, so passing one where the other is expected
        // compiles without complaint.
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
