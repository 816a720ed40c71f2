/*
 * Turns processor callbacks into messages on the receiver's handler. d6 sends what 24 and S5 sends
 * what 23, and both send nothing when the handler is null. The other callbacks do nothing.
 */
package app.player;

import android.os.Message;

import com.lorvirio.recordlib.service.model.base.Processor;

public class ProcessorListener implements Processor.f {
        public final BeautyParamReceiver player;
        public ProcessorListener(BeautyParamReceiver p) {
            super();
            player = p;
        }

        @Override
        public void d6(int failureStatus, String info) {
            if(player.handler != null) {
                // The failure status and info are not put into the message; only the what value is
                // sent.
                Message.obtain(player.handler, 24).sendToTarget();
            }
        }

        @Override
        public void T3() {
        }

        @Override
        public void S5() {
            if(player.handler != null) {
                Message.obtain(player.handler, 23).sendToTarget();
            }
        }

        @Override
        public void onProgress(long mc, long cached) {
        }

        @Override
        public void y3(Processor.QosStats quality) {
        }
    }
