/*
 * Abstract layer over ChannelStub that keeps the self-typed parameter and passes both constructor
 * arguments straight to the base.
 */
package app.grpc.stub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FluentStub<S extends FluentStub<S>> extends ChannelStub<S> {

    public FluentStub(@NonNull final qf.b_2 channel, @Nullable final io.grpc.b_2 callOptions) {
        super(channel, callOptions);
    }
}
