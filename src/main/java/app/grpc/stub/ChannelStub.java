/*
 * Abstract base for stubs that keeps a required channel and optional call options in final fields.
 * The constructor passes the channel and its name to s_2.z before storing either field.
 */
package app.grpc.stub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import qf.s_2;

public abstract class ChannelStub<S extends ChannelStub<S>> {

    @NonNull
    public final qf.b_2 channel;

    @Nullable
    public final io.grpc.b_2 callOptions;

    public ChannelStub(@NonNull final qf.b_2 channel, @Nullable final io.grpc.b_2 callOptions) {
        s_2.z(channel, "channel");
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
