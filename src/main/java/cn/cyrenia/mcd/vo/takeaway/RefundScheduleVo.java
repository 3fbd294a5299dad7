/*
 * Holds one refund step's status label, description and time, all as plain text. Being
 * Serializable lets an ArrayList of steps travel as an intent extra to the refund schedule screen,
 * where each step becomes one timeline row.
 */
package cn.cyrenia.mcd.vo.takeaway;

import java.io.Serializable;

/**
 * 退款进度: one step of a refund
 */
public class RefundScheduleVo implements Serializable {

    private String status;
    private String content;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
