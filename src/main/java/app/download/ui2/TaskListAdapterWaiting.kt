package app.download.ui2

// Header lines of TaskListAdapter.createHeaderViewHolder that wait for the downloading_header_view
// binding to name its discover panel, multi-select flag and edit / delete-all / record / resume
// buttons (SettingsToggleBinding maps only BaseMainPanelBinding's panels and four unnamed texts), and
// for app.ext.singleClick (declared nowhere). Moved here unchanged; not built.
// The parts are kept as a comment, so the file builds to nothing until they can come back.
/*

import app.ext.singleClick
            // The discover panel is shown only until the discover config is ready.
            this.discoverPanel?.visibility = if(GlobalConfig.isDiscoverReady()) View.GONE else View.VISIBLE
            this.multiSelect = this@TaskListAdapter.multiSelect
            btnEdit?.singleClick {
                eventListener?.onEdit()
            }
            btnDeleteAll?.singleClick {
                eventListener?.onDeleteAll()
            }
            btnRecord?.singleClick {
                eventListener?.onRecord()
            }
            btnResume?.singleClick {
                eventListener?.onResume()
            }
*/
