/*
 * Plain data holder for one question: its text, label, types, required and skip flags, step and
 * sequence position, status, and a list of id/value answers.
 */
package com.lannovel.jobs.rest.models;

import java.util.List;

public class ApplyResponseQuestion
{
    public String question;

    public String label;

    public String questionType;

    public String answerType;

    public boolean required;

    public boolean skip;

    public int step;

    public int sequence;

    public String status;

    public List<IdName> answers;

    /**
     * Builds a debug string of every field in declaration order. answers must be non-null, or
     * answers.toString() throws NullPointerException.
     */
    @Override
    public String toString()
    {
        return "question " + this.question
                        + "label" + this.label
                        + "questionType" + this.questionType
                        + "answerType" + this.answerType
                        + "required" + this.required
                        + "skip" + this.skip
                        + "step" + this.step
                        + "sequence" + this.sequence
                        + "status" + this.status
                        + "answers" + this.answers.toString()
                        ;
    }
}
