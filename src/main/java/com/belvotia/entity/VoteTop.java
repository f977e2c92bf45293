/*
 * A flat record of one vote-top entry, made of String identifiers, names, URLs and feedback text,
 * long time values and int flags, each with a plain getter and setter. Several field pairs look
 * alike but are stored separately, and no setter updates its look-alike partner. Accessor names
 * keep the underscores of the fields, so a property name taken from a getter, such as top_type
 * from getTop_type, matches the field name.
 */
package com.belvotia.entity;

public class VoteTop {

    private String id;
    private String channel_id;
    private String url;
    private String add_type;
    /**
     * request_time and requesttime are two independent long fields with their own accessors
     * (getRequest_time and getRequesttime); setting one leaves the other at 0.
     */
    private long request_time;
    private String thumb_url;
    /**
     * status is an int, while feedback_status is a String, so the two are compared differently:
     * with == for status and with equals for feedback_status.
     */
    private int status;
    /**
     * createdTime is a long that defaults to 0, so a record that was never set cannot be told
     * apart from one that was set to 0.
     */
    private long createdTime;
    private long requesttime;
    private String teacher_id;
    /**
     * courseid and coursename sit beside a separate course_name field; setCoursename does not fill
     * course_name, so callers must read the one that was actually populated.
     */
    private String courseid;
    private String coursename;
    private String teachname;
    private String question;
    private String from_type;
    private String pic_url;
    private String feedback;
    /**
     * feedback_time is a String, unlike the long time fields above, so it needs parsing before it
     * can be compared with them.
     */
    private String feedback_time;
    private  String user_id;
    private String top_channel_id;
    /**
     * virtualvote and vote are both Strings, so adding or comparing them numerically requires
     * parsing, and a null or non-numeric value must be handled first.
     */
    private String virtualvote;
    private String share_url;
    private String course_name;
    private String vote;
    private String top_type;
    private String feedback_status;
    /**
     * isHave is an int, not a boolean, so callers test it against specific numbers; it defaults to
     * 0.
     */
    private int isHave;

    public String getTop_type() {
        return top_type;
    }

    public void setTop_type(String top_type) {
        this.top_type = top_type;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getFeedback_status() {
        return feedback_status;
    }

    public void setFeedback_status(String feedback_status) {
        this.feedback_status = feedback_status;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getAdd_type() {
        return add_type;
    }

    public void setAdd_type(String add_type) {
        this.add_type = add_type;
    }

    public long getRequest_time() {
        return request_time;
    }

    public void setRequest_time(long request_time) {
        this.request_time = request_time;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getFeedback_time() {
        return feedback_time;
    }

    public void setFeedback_time(String feedback_time) {
        this.feedback_time = feedback_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVirtualvote() {
        return virtualvote;
    }

    public void setVirtualvote(String virtualvote) {
        this.virtualvote = virtualvote;
    }

    public String getTop_channel_id() {
        return top_channel_id;
    }

    public void setTop_channel_id(String top_channel_id) {
        this.top_channel_id = top_channel_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getTeachname() {
        return teachname;
    }

    public void setTeachname(String teachname) {
        this.teachname = teachname;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getRequesttime() {
        return requesttime;
    }

    public void setRequesttime(long requesttime) {
        this.requesttime = requesttime;
    }
}
