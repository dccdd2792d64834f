// The start command (README): the game on the device stand-in and the content server stand-in,
// for the seconds given by -Dseconds, printing what the game prints and the screen it ends on.
package com.velbebex.device;

import com.velbebex._G;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        ContentServer.start();
        Device device = Device.start();
        device.seconds(Float.parseFloat(System.getProperty("seconds", "10")));
        System.out.println("Screen: " + _G.currentScreen + "; files served: " + ContentServer.requests.size());
    }
}
