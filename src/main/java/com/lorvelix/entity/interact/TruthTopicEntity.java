/*
 * Holds a truth topic's id, question text and latest answer.
 */
package com.lorvelix.entity.interact;

public class TruthTopicEntity {
    private String truthid;
    private String question;
    private String last_answer;

    /**
     * The only constructor, so every entry is built with all three values given; any of them may
     * still be null.
     */
    public TruthTopicEntity(String id, String q, String last_answer) {
        this.truthid = id;
        this.question = q;
        this.last_answer = last_answer;
    }

    public void setTruthid(String truthid) {
        this.truthid = truthid;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setLast_answer(String last_answer) {
        this.last_answer = last_answer;
    }

    public String getTruthid() {
        return truthid;
    }

    public String getQuestion() {
        return question;
    }

    public String getLast_answer() {
        return last_answer;
    }

}
