window.smartProbe = "served from assets";
