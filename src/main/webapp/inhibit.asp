<html>
<head><title>Inhibit alarms</title></head>
<body>
<h1>Inhibit alarms</h1>
<p>Alarm inhibition is set up on the runtime server; this page only stands in for its form.</p>
</body>
</html>
