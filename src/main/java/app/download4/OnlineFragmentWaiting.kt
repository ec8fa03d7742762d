package app.download4

// Statements of OnlineFragment whose classes are declared nowhere and whose behaviour the tree does
// not show: the grid's AdapterChangeObserver(3) (registered before the adapter is attached), the
// grid's Listener(0) added to the RecyclerView's listener list, and the Runnable e_2(22) posted on
// hintLabel 100 ms after onResume (a merged runnable of an obfuscated class). Moved here unchanged;
// not built. The tab works without them (no observer, no extra grid listener, no delayed resume step).
// The parts are kept as a comment, so the file builds to nothing until they can come back.
/*

import observer.AdapterChangeObserver
    val adapterObserver = AdapterChangeObserver(3, this)
        val menuMessageListener = com.applovin.impl.mediation.ads.e_2(22, this)
        binding.hintLabel.postDelayed(menuMessageListener, 100)
        // The observer is registered before the adapter is attached, so it sees every change from
        // the first bind onward.
        adapter?.registerAdapterDataObserver(adapterObserver)
        val scrollListener = Listener(0)
        binding.primaryList.q.add(scrollListener)
*/
