/*
 * Carries a pronunciation-scoring result: an int suggestedScore, the recognized words as an array,
 * a session id, an audio URL, and three pronunciation measures kept as strings even though the
 * sample values are decimals.
 */
package com.dratelor.doushu.entity;

public class SuggestedScoreBean {

    /**
     * pronFluency : 0.0
     * words : ["我","我","我"]
     * suggestedScore : 92
     * sessionId : ###
     * pronAccuracy : 2.56
     * pronCompletion : 11.0
     */
    private String pronFluency;
    /**
     * An int, while the three pron measures are strings, so each kind needs its own handling when
     * displayed or compared.
     */
    private int suggestedScore;
    private String sessionId;
    private String pronAccuracy;
    /**
     * audioUrl has no entry in the sample above; a response without it leaves this field null.
     */
    private String audioUrl;
    private String pronCompletion;
    /**
     * Entries keep the order received, and the sample shows the same word can repeat, so don't
     * treat entries as unique keys.
     */
    private String[] words;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPronAccuracy() {
        return pronAccuracy;
    }

    public void setPronAccuracy(String pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public String getPronCompletion() {
        return pronCompletion;
    }

    public void setPronCompletion(String pronCompletion) {
        this.pronCompletion = pronCompletion;
    }

    public String getPronFluency() {
        return pronFluency;
    }

    public void setPronFluency(String pronFluency) {
        this.pronFluency = pronFluency;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSuggestedScore() {
        return suggestedScore;
    }

    public void setSuggestedScore(int suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    public String[] getWords() {
        return words;
    }

    public void setWords(String[] words) {
        this.words = words;
    }
}
