/*
 * Socket message whose data holds a single voice_apply_info object carrying an int apply_amount;
 * if that value is never set it keeps Java's default of 0.
 */
package com.dratelor.doushu.entity.response.socket;

public class ApplyResultMsg extends BaseSocket<ApplyResultMsg.DataBean> {

    public static class DataBean {
        private VoiceApplyInfoBean voice_apply_info;

        public VoiceApplyInfoBean getVoice_apply_info() {
            return voice_apply_info;
        }

        public void setVoice_apply_info(VoiceApplyInfoBean voice_apply_info) {
            this.voice_apply_info = voice_apply_info;
        }

        public static class VoiceApplyInfoBean {
            private int apply_amount;

            public int getApply_amount() {
                return apply_amount;
            }

            public void setApply_amount(int apply_amount) {
                this.apply_amount = apply_amount;
            }
        }
    }
}
