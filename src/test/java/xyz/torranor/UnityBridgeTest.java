/*
 * Checks UnityBridge against UnityPlayer.MESSAGES, which collects each message as
 * "object.method(argument)". A null argument arrives as an empty one. getUnityPlayer finds the
 * player of a started UnityPlayerActivity and gives null when there is no activity.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    @Before
    public void clearMessages() {
        // MESSAGES is static, so without this clear, messages from an earlier test would remain.
        UnityPlayer.MESSAGES.clear();
    }

    @Test
    public void sendMessageReachesUnityAndToleratesNull() {
        UnityBridge.sendMessage("Game", "OnLoaded", "{\"a\":1}");
        UnityBridge.sendMessage("Game", "OnClosed", null);
        assertEquals(Arrays.asList("Game.OnLoaded({\"a\":1})", "Game.OnClosed()"),
                UnityPlayer.MESSAGES);
    }

    @Test
    public void getUnityPlayerFindsThePlayerInAStartedActivity() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class)
                .setup().get();
        UnityPlayer player = UnityBridge.getUnityPlayer(activity);
        assertSame(activity, player.getContext());
        assertNull(UnityBridge.getUnityPlayer(null));
    }
}
