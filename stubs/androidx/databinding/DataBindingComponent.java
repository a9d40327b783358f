// Stands for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// writes into the app (it is in no library). The app's binding adapters are all static, so it
// declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
