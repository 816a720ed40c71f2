/*
 * Stand-in for the customer-service chat SDK's rating of a ticket: the score, the remark,
 * whether the user has rated, and the explanation offered for each score. A plain value
 * holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.List;

public class SobotUserTicketEvaluate implements Serializable {
    private int score;
    private String remark;
    private boolean evalution;
    private List<TicketScoreInfooListBean> ticketScoreInfooList;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isEvalution() {
        return evalution;
    }

    public void setEvalution(boolean evalution) {
        this.evalution = evalution;
    }

    public List<TicketScoreInfooListBean> getTicketScoreInfooList() {
        return ticketScoreInfooList;
    }

    public void setTicketScoreInfooList(List<TicketScoreInfooListBean> ticketScoreInfooList) {
        this.ticketScoreInfooList = ticketScoreInfooList;
    }

    /** The text that explains one score. */
    public static class TicketScoreInfooListBean implements Serializable {
        private String scoreExplain;

        public String getScoreExplain() {
            return scoreExplain;
        }

        public void setScoreExplain(String scoreExplain) {
            this.scoreExplain = scoreExplain;
        }
    }
}
